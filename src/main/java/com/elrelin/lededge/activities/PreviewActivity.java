/*
 * Drives an editor screen for an animated edge-light border. Sliders, switches, color swatches and
 * shape buttons change fields that feed a preview view and are written key by key to Prefs.
 * Startup reads stored values, or screen-width defaults that a matching per-model cloud profile
 * can override, writes them all back, then sets the controls before most of their listeners are
 * attached. Most changes end with a local ACTION_CONTROL_WINDOW broadcast when Prefs marks the
 * overlay service as running; its ControlWindow extra names what changed (Border, Notch, Color or
 * All). Turning on any of the notch, hole and infinity cutouts turns the other two off, and onStop
 * copies the Prefs values into finish_ keys and broadcasts ACTION_SETTINGS_CHANGED.
 */
package com.elrelin.lededge.activities;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrelin.colordialer.R;
import com.elrelin.lededge.adapter.ColorListAdapter;
import com.elrelin.lededge.adapter.ImagePickerAdapter;
import com.elrelin.lededge.ultis.CloudConfigManager;
import com.elrelin.lededge.ultis.ColorSets;
import com.elrelin.lededge.ultis.DeviceChecker;
import com.elrelin.lededge.ultis.DisplayUtils;
import com.elrelin.lededge.ultis.Prefs;
import com.elrelin.lededge.ultis.ScreenConfigFactory;
import com.elrelin.lededge.windowmanager.MyWallpaperWindowMService;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import app.binding.EditorPanelBinding;

import model.ColorItem;
import model.DeviceParams;
import model.DeviceProfile;
import model.HoleShape;
import model.InfinityShape;
import model.SavedSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The editor's state lives in fields, and each handler updates the field, its Prefs key and the
 * preview view together. saveFinishSettings reads Prefs, not these fields, so a field changed
 * without its key does not reach the finish_ snapshot.
 */
public class PreviewActivity extends AppCompatActivity {
    /**
     * Request codes matched in the result callbacks. The overlay code leads to
     * startWallpaperService once overlay drawing is allowed, the image code opens the crop panel,
     * and the storage code applies the default background.
     */
    private static final int OVERLAY_REQUEST_CODE = 5469;
    private static final int PICK_IMAGE_REQUEST_CODE = 1234;
    private static final int STORAGE_REQUEST_CODE = 56789;
    private static final String PREFS_NAME = "led_edge";
    private final boolean finished = false;
    public EditorPanelBinding binding;
    /**
     * Effect key passed to setDrawEffect and stored under "shape": line, heart, dot, sun, moon or
     * snow, or "emoji" plus the sheet index, such as "emoji5". highlightShape marks no button for
     * the emoji keys.
     */
    public String shape;
    private int size;
    /**
     * Speed is half the speed bar's progress. The bar is set to speed * 2, and its listener
     * divides by two again, so progress 9 reads back as 4.
     */
    private int speed;
    private int top;
    private int bottom;
    /**
     * Notch top in bar units. The top listener keeps it at 55 or more, and setupNotchControls caps
     * the bar at half the display width minus 200, which is 340 on a 1080-pixel-wide screen.
     */
    private int notchTopValue;
    /**
     * Notch bottom. The bottom listener keeps it between 50 and notchTopValue, and the top
     * listener drags it along when the top moves.
     */
    private int bottomLimitValue;
    private int notchHeight;
    private int notchRadiusTopLimit;
    /**
     * Stored as an absolute value, but its bar shows bottomLimitValue minus this value. With
     * bottom 100 and radius 70, the bar sits at 30.
     */
    private int notchRadiusBottomLimit;
    /**
     * Hole mode string from HoleShape: the NO_SHAPE, CIRCLE or ROUND value. A null read from Prefs
     * becomes NO_SHAPE in setupHoleControls.
     */
    private String holeShape;
    private int hole_x;
    private int hole_y;
    private int hole_radius;
    private int hole_radius_y;
    private int hole_corner;
    /**
     * Infinity mode string from InfinityShape: NO_INFINITY, INFINITY_U or INFINITY_V. A null read
     * from Prefs becomes NO_INFINITY in setupInfinityControls.
     */
    private String infinityShape;
    private int infinityWidth;
    private int infinityHeight;
    private int infinityRadius;
    private int infinityRadiusBottom;
    /**
     * Six colors in swatch order 1 to 6, as ints that include alpha. They are written to Prefs
     * through toHexColor, which keeps only the RGB part.
     */
    private int[] colors;
    /**
     * Name of the chosen color set. When a group is shown in the grid, items with this name are
     * marked as selected.
     */
    private String colorSetName;
    /**
     * Background kind passed to backgroundView. In this class, 0 is set after picking a background
     * color, 1 by the default-image button, and 2 after a crop whose file path is in
     * backgroundLink.
     */
    private int backgroundType;
    private String backgroundColor;
    private String backgroundLink;
    private ArrayList<String> emojiPaths;
    private ImagePickerAdapter emojiAdapter;
    private BottomSheetDialog emojiSheet;
    private boolean confirmedExit = false;
    /**
     * Set when moving the top bar pushed the bottom value. While it is set, the bottom listener
     * snaps moves below bottomLimitValue back to it. Reaching or passing that value clears it.
     */
    private boolean notchTopLocked = false;
    /**
     * Target of the next color pick: color1 to color6 or colorBG. Each swatch and the background
     * button set it before opening the picker, and onColorPicked switches on it.
     */
    private String dialogRequestCode = "";//color dialog
    /**
     * Cleared only by onExitConfirmed, so that onStop skips both the finish_ snapshot and the
     * settings broadcast after a confirmed exit.
     */
    private boolean saveSettings = true;
    private boolean notchEnableToUse = false;
    /**
     * Set true by the notch top and bottom listeners whenever they rewrite the bottom radius.
     */
    private boolean radiusBottomClamped = false;
    /**
     * Decides what selectBackgroundImage does. It is read again in onRequestPermissionsResult,
     * because the permission answer arrives after the click has returned.
     */
    private boolean useDefaultImage = false;
    /**
     * Display width in pixels, set in initialize before loadSettings passes it to
     * ScreenConfigFactory. Also the base of the hole X percentage label.
     */
    private int screenWidth = 0;
    /**
     * Items of the group shown in the grid, replaced by a fresh group list on each group change.
     * Selection flags are kept on these items and read by the adapter.
     */
    private List<ColorItem> colorSets = new ArrayList<>();
    /**
     * Counts group changes and grid picks, capped at 3. The saved grid position is restored only
     * while the count is below 2, which means only on the first group change after start.
     */
    private int colorPickCount = 0;
    private ColorListAdapter colorSetAdapter;
    /**
     * Both listeners are kept in fields so that each can detach and reattach the other while
     * changing it. This stops the radio button and the radio group from calling each other in a
     * loop.
     */
    private CompoundButton.OnCheckedChangeListener colorSetListener;
    private RadioGroup.OnCheckedChangeListener colorGroupListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first because every later step reaches its views through it.
        binding = EditorPanelBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // initialize must come before loadSettings, because it sets screenWidth, which the default
        // settings depend on.
        initialize();
        // loadSettings runs before the setup*Sliders and switch bindings. Restoring sliders and
        // switches inside it therefore fires none of their listeners, so those listeners neither
        // write Prefs nor broadcast during startup. setupColorSwatches is the exception: it
        // attaches its group listener before restoring the selection.
        loadSettings();
        // The exit dialog and the emoji sheet are built once here; the sheet is shown later from
        // the emoji button.
        showExitDialog();
        showEmojiSheet();
        bindToolbarButtons();
        // Listeners attached from here on fire both for user input and for the setProgress and
        // setChecked calls that other handlers make later.
        setupNotchSliders();
        setupHoleSliders();
        setupInfinitySliders();
        setupSizeSliders();
        bindColorSwatches();
        bindShapeButtons();
        bindBackgroundButtons();
    }

    /**
     * Background row: the first thumbnail opens the color picker for the background, the second
     * applies the default image, and the third opens the system image picker and then the crop
     * panel.
     */
    private void bindBackgroundButtons() {
        binding.imageViewOne.setOnClickListener(this::onBackgroundColorClick);
        binding.imageViewThirteen.setOnClickListener(this::onDefaultImageClick);
        binding.imageViewSix.setOnClickListener(this::onPickImageClick);
    }

    /**
     * Each shape button sets shape, applies it through applyShape and unmarks any emoji in the
     * sheet.
     */
    private void bindShapeButtons() {
        binding.imageViewNine.setOnClickListener(this::onLineShapeClick);
        binding.imageViewEight.setOnClickListener(this::onHeartShapeClick);
        binding.imageViewSeven.setOnClickListener(this::onDotShapeClick);
        binding.imageViewTwelve.setOnClickListener(this::onSunShapeClick);
        binding.imageViewTen.setOnClickListener(this::onMoonShapeClick);
        binding.imageViewEleven.setOnClickListener(this::onSnowShapeClick);
    }

    /**
     * Toolbar: back, cancel and confirm for the crop panel, and the emoji sheet.
     */
    private void bindToolbarButtons() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnCancelCrop.setOnClickListener(this::onCancelCropClick);
        binding.btnCropDone.setOnClickListener(this::onCropClick);
        binding.btnEmoji.setOnClickListener(this::onOpenSheetClick);
    }

    /**
     * Each swatch click differs only in the key it writes to dialogRequestCode; all six open the
     * same picker.
     */
    private void bindColorSwatches() {
        binding.viewColor1.setOnClickListener(this::onColor1Click);
        binding.viewColor2.setOnClickListener(this::onColor2Click);
        binding.viewColor3.setOnClickListener(this::onColor3Click);
        binding.viewColor4.setOnClickListener(this::onColor4Click);
        binding.viewColor5.setOnClickListener(this::onColor5Click);
        binding.viewColor6.setOnClickListener(this::onColor6Click);
    }

    /**
     * Answers from the system's list of running services by comparing class names. This is unlike
     * most handlers here, which rely on the KEY_SERVICE_RUNNING flag in Prefs. It is used before
     * starting the overlay service and before the All broadcast.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void initialize() {
        // Starts fetching the remote config. loadSettings reads it later through readConfig, and
        // an IOException from that read is caught there.
        CloudConfigManager.getInstance().downloadConfig(this);
        Handler handler = new Handler();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Must be set here, before loadSettings runs, because ScreenConfigFactory.create takes
        // this width to build the defaults.
        screenWidth = dm.widthPixels;
        // The system status-bar and navigation-bar heights are looked up by their platform
        // dimension names.
        int resID = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int navBarResId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resID);
        int navBarHeight = getResources().getDimensionPixelSize(navBarResId);

        // SRC_ATOP keeps each icon's shape and replaces its color with the fixed tint.
        binding.imageViewTwo.setColorFilter(ContextCompat.getColor(this, R.color.application_background),
                PorterDuff.Mode.SRC_ATOP);
        binding.imageViewThree.setColorFilter(ContextCompat.getColor(this, R.color.mantis_green),
                PorterDuff.Mode.SRC_ATOP);
        binding.imageViewFour.setColorFilter(ContextCompat.getColor(this, R.color.mantis_green),
                PorterDuff.Mode.SRC_ATOP);
        binding.imageViewFive.setColorFilter(ContextCompat.getColor(this, R.color.mantis_green),
                PorterDuff.Mode.SRC_ATOP);

        // Glide loads the three background-option thumbnails into the buttons that
        // bindBackgroundButtons wires.
        Glide.with(this).load(R.drawable.quotes_img_2).into(binding.imageViewOne);
        Glide.with(this).load(R.drawable.oxi_sample).into(binding.imageViewThirteen);
        Glide.with(this).load(R.drawable.mru_1_01).into(binding.imageViewSix);
    }

    private void loadSettings() {
        // A stored color1 marks earlier saved settings. Without it, every value comes from the
        // width-based defaults instead.
        if (Prefs.getString("color1", this) != null) {
            //check notch is on or off
            notchEnableToUse = Prefs.getBoolean("checknotch", this);
            notchTopValue = Prefs.loadInt("notchtop", this);
            bottomLimitValue = Prefs.loadInt("notchbottom", this);
            notchRadiusTopLimit = Prefs.loadInt("notchradiustop", this);
            notchRadiusBottomLimit = Prefs.loadInt("notchradiusbottom", this);
            notchHeight = Prefs.loadInt("notchheight", this);

            // Keys are read as spelled here (holesharp, infilitysharp and so on). They must match
            // the keys the listeners and saveAllSettingsValues write, and the ones
            // saveFinishSettings copies.
            holeShape = Prefs.getString("holesharp", this);
            hole_x = Prefs.loadInt("holex", this);
            hole_y = Prefs.loadInt("holey", this);
            hole_radius = Prefs.loadInt("holeradius", this);
            hole_radius_y = Prefs.loadInt("holeradiusy", this);
            hole_corner = Prefs.loadInt("holecorner", this);

            infinityShape = Prefs.getString("infilitysharp", this);
            infinityWidth = Prefs.loadInt("infilitywidth", this);
            infinityHeight = Prefs.loadInt("infilityheight", this);
            infinityRadius = Prefs.loadInt("infilityradius", this);
            infinityRadiusBottom = Prefs.loadInt("infilityradiusb", this);

            size = Prefs.loadInt("size", this);
            speed = Prefs.loadInt("speed", this);
            top = Prefs.loadInt("top", this);
            bottom = Prefs.loadInt("bottom", this);

            // color1 is known to be non-null on this branch, but any of the other five may be
            // missing.
            colors = new int[6];
            String c1 = Prefs.getString("color1", this);
            String c2 = Prefs.getString("color2", this);
            String c3 = Prefs.getString("color3", this);
            String c4 = Prefs.getString("color4", this);
            String c5 = Prefs.getString("color5", this);
            String c6 = Prefs.getString("color6", this);
            try {
                colors[0] = Color.parseColor(c1);
                colors[1] = Color.parseColor(c2);
                colors[2] = Color.parseColor(c3);
                colors[3] = Color.parseColor(c4);
                colors[4] = Color.parseColor(c5);
                colors[5] = Color.parseColor(c6);
            } catch (NullPointerException e) {
                ColorItem defaultColorItem1 = new ColorItem("Multi Color",
                        "#ff1600", "#fef400",
                        "#22ff01", "#00fff1",
                        "#ab00ff", "#ff008a", false);
                colors[0] = Color.parseColor(defaultColorItem1.getColor1());
                colors[1] = Color.parseColor(defaultColorItem1.getColor2());
                colors[2] = Color.parseColor(defaultColorItem1.getColor3());
                colors[3] = Color.parseColor(defaultColorItem1.getColor4());
                colors[4] = Color.parseColor(defaultColorItem1.getColor5());
                colors[5] = Color.parseColor(defaultColorItem1.getColor6());
            }
            shape = Prefs.getString("shape", this);
            backgroundType = Prefs.loadInt("background", this);
            backgroundColor = Prefs.getString("background_color", this);
            backgroundLink = Prefs.getString("background_link", this);
        } else {
            // Fresh-start path. Defaults depend on the screen width, so screens of different
            // widths start with different notch and hole values.
            SavedSettings savedSettings = ScreenConfigFactory.create(screenWidth);
            notchEnableToUse = savedSettings.isNotchEnabled();
            notchTopValue = savedSettings.getNotchTop();
            bottomLimitValue = savedSettings.getNotchBottom();
            notchRadiusTopLimit = savedSettings.getNotchRadiusTop();
            notchRadiusBottomLimit = savedSettings.getNotchRadiusBottom();
            notchHeight = savedSettings.getNotchHeight();
            holeShape = savedSettings.getHoleShape();
            hole_x = savedSettings.getHoleX();
            hole_y = savedSettings.getHoleY();
            hole_radius = savedSettings.getHoleRadius();
            hole_radius_y = savedSettings.getHoleRadiusY();
            hole_corner = savedSettings.getHoleCorner();
            infinityShape = savedSettings.getInfinityShape();
            infinityWidth = savedSettings.getInfinityWidth();
            infinityHeight = savedSettings.getInfinityHeight();
            infinityRadius = savedSettings.getInfinityRadius();
            infinityRadiusBottom = savedSettings.getInfinityRadiusBottom();
            size = savedSettings.getSize();
            speed = savedSettings.getSpeed();
            top = savedSettings.getTop();
            bottom = savedSettings.getBottom();
            colors = savedSettings.getColors();
            shape = savedSettings.getShape();
            backgroundType = savedSettings.getBackgroundType();
            backgroundColor = savedSettings.getBackgroundColor();
            backgroundLink = savedSettings.getBackgroundLink();
            // When config theming is on, a profile whose model equals Build.MODEL overwrites the
            // geometry defaults. If reading the config throws IOException, the width-based
            // defaults stay.
            if (DeviceChecker.getInstance().isUseConfigTheme()) {
                // device specific defaults, when one matches this model
                try {
                    CloudConfigManager configManager = CloudConfigManager.getInstance();
                    DeviceProfile deviceProfile = configManager.readConfig(this);
                    if (deviceProfile != null) {
                        applyDeviceProfile(deviceProfile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Both branches end here, so either path leaves every key filled in Prefs. The control
        // setup that follows reads the fields, not Prefs.
        saveAllSettingsValues();
        setupColorSwatches();
        applyShape();
        setupNotchControls();
        setupHoleControls();
        setupInfinityControls();
        // Runs last; it moves the size, speed, top and bottom bars and pushes the same values into
        // the preview.
        syncSlidersToState();
    }

    /**
     * Copies only top, bottom and the cutout geometry from the profile; size, speed, colors, shape
     * and background keep their defaults. A model mismatch changes nothing. Any exception, such as
     * from a null model or params, is printed, and fields assigned before it keep their new
     * values.
     */
    private void applyDeviceProfile(DeviceProfile profile) {
        try {
            if (profile.getModel().equals(Build.MODEL)) {
                DeviceParams deviceProfile2 = profile.getParams();
                top = deviceProfile2.getTop();
                bottom = deviceProfile2.getBottom();
                hole_corner = deviceProfile2.getHoleCorner();
                hole_radius = deviceProfile2.getHoleRadius();
                hole_radius_y = deviceProfile2.getHoleRadiusY();
                holeShape = deviceProfile2.getHoleShape();
                hole_x = deviceProfile2.getHoleX();
                hole_y = deviceProfile2.getHoleY();
                infinityHeight = deviceProfile2.getInfinityHeight();
                infinityRadiusBottom = deviceProfile2.getInfinityRadiusBottom();
                infinityRadius = deviceProfile2.getInfinityRadius();
                infinityShape = deviceProfile2.getInfinityShape();
                infinityWidth = deviceProfile2.getInfinityWidth();
                bottomLimitValue = deviceProfile2.getNotchBottom();
                notchEnableToUse = deviceProfile2.isNotchEnabled();
                notchHeight = deviceProfile2.getNotchHeight();
                notchRadiusBottomLimit = deviceProfile2.getNotchRadiusBottom();
                notchRadiusTopLimit = deviceProfile2.getNotchRadiusTop();
                notchTopValue = deviceProfile2.getNotchTop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncSlidersToState() {
        binding.seekBarSize.setProgress(size);
        // The speed bar works in half steps: speed 5 puts it at 10.
        binding.seekBarSpeed.setProgress(speed * 2);
        binding.seekBarTop.setProgress(top);
        binding.seekBarBottom.setProgress(bottom);
        binding.edgeLightView.setSize(size);
        binding.edgeLightView.setSpeed(speed);
        binding.edgeLightView.setTopBottom(top, bottom);
    }

    private void refreshBackground() {
    }

    /**
     * All four bars follow one pattern: store the progress under its key, update the field and the
     * preview, broadcast Border while the service flag is set, then update the label.
     */
    private void setupSizeSliders() {
        binding.seekBarSpeed.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Integer division makes progress 6 and 7 both give speed 3.
                        int speedVal = progress / 2;
                        Prefs.putInt("speed", speedVal, PreviewActivity.this);
                        speed = speedVal;
                        binding.edgeLightView.setSpeed(speed);
                        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                            Intent borderIntent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                            borderIntent.putExtra("ControlWindow", "Border");
                            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                    borderIntent);
                        }
                        binding.textSpeed.setText(String.valueOf(speed));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        binding.seekBarSize.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Size is stored and drawn as the raw progress value, with no scaling.
                        Prefs.putInt("size", progress, PreviewActivity.this);
                        size = progress;
                        binding.edgeLightView.setSize(size);
                        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                            intent.putExtra("ControlWindow", "Border");
                            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                    intent);
                        }
                        binding.textSize.setText(String.valueOf(size));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        binding.seekBarTop.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Prefs.putInt("top", progress, PreviewActivity.this);
                        top = progress;
                        // Top and bottom are always sent together, so the preview gets the current
                        // value of the other one too.
                        binding.edgeLightView.setTopBottom(top, bottom);
                        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                            intent.putExtra("ControlWindow", "Border");
                            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                    intent);
                        }

                        binding.textTop.setText(String.valueOf(top));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        binding.seekBarBottom.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Prefs.putInt("bottom", progress, PreviewActivity.this);
                        bottom = progress;
                        binding.edgeLightView.setTopBottom(top, bottom);
                        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                            intent.putExtra("ControlWindow", "Border");
                            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                    intent);
                        }

                        binding.textBottom.setText(String.valueOf(bottom));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
    }

    /**
     * Wires the hole switch, its circle and round radios, and five bars. Each bar stores its
     * value, redraws the hole with all current hole fields and broadcasts Notch.
     */
    private void setupHoleSliders() {
        binding.switchHole.setOnCheckedChangeListener((compoundButton, b) -> onHoleShapeToggled(compoundButton, b));
        binding.radioHoleCircle.setOnClickListener(view -> onHoleCircleClick(view));
        binding.radioHoleRound.setOnClickListener(view -> onHoleRoundClick(view));
        binding.seekBarHoleX.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Prefs.putInt("holex", progress, PreviewActivity.this);
                        hole_x = progress;
                        // setHole takes the whole set each time, so changing one value also
                        // resends the others as they stand.
                        binding.edgeLightView.setHole(holeShape, hole_x, hole_y, hole_radius, hole_radius_y, hole_corner);
                        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                            intent.putExtra("ControlWindow", "Notch");
                            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                    intent);
                        }

                        // X is shown as a share of the screen width: 540 on a 1080-pixel screen
                        // shows 50%. When the width is 0, the raw value is shown so that nothing
                        // is divided by zero.
                        if (screenWidth > 0) {
                            binding.textHoleX.setText(Math.round((hole_x * 1.0f / screenWidth) * 100) + "%");
                        } else {
                            binding.textHoleX.setText(String.valueOf(hole_x));
                        }
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        binding.seekBarHoleY.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Prefs.putInt("holey", progress, PreviewActivity.this);
                        hole_y = progress;
                        binding.edgeLightView.setHole(holeShape, hole_x, hole_y, hole_radius, hole_radius_y, hole_corner);
                        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                            intent.putExtra("ControlWindow", "Notch");
                            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                    intent);
                        }
                        binding.textHoleY.setText(String.valueOf(hole_y));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        binding.seekBarHoleRadius.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Prefs.putInt("holeradius", progress, PreviewActivity.this);
                        hole_radius = progress;
                        binding.edgeLightView.setHole(holeShape, hole_x, hole_y, hole_radius, hole_radius_y, hole_corner);
                        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                            intent.putExtra("ControlWindow", "Notch");
                            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                    intent);
                        }

                        binding.textHoleRadius.setText(String.valueOf(hole_radius));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        binding.seekBarHoleRadiusY.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Prefs.putInt("holeradiusy", progress, PreviewActivity.this);
                        hole_radius_y = progress;
                        binding.edgeLightView.setHole(holeShape, hole_x, hole_y, hole_radius, hole_radius_y, hole_corner);
                        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                            intent.putExtra("ControlWindow", "Notch");
                            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                    intent);
                        }

                        binding.textHoleRadiusY.setText(String.valueOf(hole_radius_y));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        binding.seekBarHoleCorner.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Prefs.putInt("holecorner", progress, PreviewActivity.this);
                        hole_corner = progress;
                        binding.edgeLightView.setHole(holeShape, hole_x, hole_y, hole_radius, hole_radius_y, hole_corner);
                        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                            intent.putExtra("ControlWindow", "Notch");
                            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                    intent);
                        }
                        binding.textHoleCorner.setText(String.valueOf(hole_corner));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
    }

    /**
     * Same pattern as the hole bars: the infinity shape and its four sizes are sent to setInfinity
     * together, and the broadcast still names Notch.
     */
    private void setupInfinitySliders() {
        binding.switchInfinity.setOnCheckedChangeListener((compoundButton, b) -> onInfinityToggled(compoundButton, b));
        binding.radioInfinityU.setOnClickListener(view -> onInfinityUClick(view));
        binding.radioInfinityV.setOnClickListener(view -> onInfinityVClick(view));
        binding.seekBarInfinityWidth.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Prefs.putInt("infilitywidth", progress, PreviewActivity.this);
                        infinityWidth = progress;
                        binding.edgeLightView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadius, infinityRadiusBottom);
                        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                            intent.putExtra("ControlWindow", "Notch");
                            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                    intent);
                        }
                        binding.textInfinityWidth.setText(String.valueOf(infinityWidth));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        binding.seekBarInfinityHeight.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Prefs.putInt("infilityheight", progress, PreviewActivity.this);
                        infinityHeight = progress;
                        binding.edgeLightView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadius, infinityRadiusBottom);
                        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                            intent.putExtra("ControlWindow", "Notch");
                            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                    intent);
                        }
                        binding.textInfinityHeight.setText(String.valueOf(infinityHeight));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        binding.seekBarInfinityRadius.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Prefs.putInt("infilityradius", progress, PreviewActivity.this);
                        infinityRadius = progress;
                        binding.edgeLightView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadius, infinityRadiusBottom);
                        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                            intent.putExtra("ControlWindow", "Notch");
                            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                    intent);
                        }
                        binding.textInfinityRadius.setText(String.valueOf(infinityRadius));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        binding.seekBarInfinityRadiusBottom.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Prefs.putInt("infilityradiusb", progress, PreviewActivity.this);
                        infinityRadiusBottom = progress;
                        binding.edgeLightView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadius, infinityRadiusBottom);
                        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                            intent.putExtra("ControlWindow", "Notch");
                            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                    intent);
                        }
                        binding.textInfinityRadiusBottom.setText(String.valueOf(infinityRadiusBottom));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
    }

    /**
     * The notch bars keep top, bottom and bottom radius related, so moving one can move the
     * others. Each listener first stores NO_SHAPE as the hole mode in Prefs, without changing the
     * holeShape field.
     */
    private void setupNotchSliders() {
        binding.switchNotch.setOnCheckedChangeListener((compoundButton, b) -> onNotchSwitched(compoundButton, b));
        binding.seekBarNotchTop.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Prefs.putString(PreviewActivity.this, "holesharp", HoleShape.NO_SHAPE.getValue());
                        // topTemp is the top value stored before this change; the offsets below
                        // are measured from it.
                        int topTemp = Prefs.getInt("notchtop", PreviewActivity.this);
                        // Below 55, the else branch stores 55 and moves the bar there. That runs
                        // this listener again with 55, which then takes this branch.
                        if (progress >= 55) {
                            Prefs.putInt("notchtop", progress, PreviewActivity.this);
                            notchTopValue = progress;
                            // If the top moved to the bottom value or below it, the bottom follows
                            // to the same value and the lock is set. Example: bottom 100, top
                            // dragged to 90, so the bottom becomes 90.
                            if (progress <= bottomLimitValue) {
                                notchTopLocked = true;
                                Prefs.putInt("notchbottom", progress, PreviewActivity.this);
                                bottomLimitValue = progress;
                                // Moving the bottom bar runs the bottom listener when its value
                                // changes; the lock and bottomLimitValue are already set by then.
                                binding.seekBarNotchBottom.setProgress(progress);
                                binding.textNotchBottom.setText(String.valueOf(progress));
                            } else {
                                // Otherwise the bottom keeps its gap to the old top. Example: top
                                // 120 and bottom 100 give a gap of 20; dragging the top to 150
                                // gives bottom 130, and dragging it to 110 gives bottom 90. A
                                // negative result leaves the bottom unchanged.
                                int bottomTemp = topTemp - bottomLimitValue;
                                int plus = progress - bottomTemp;
                                if (plus >= 0) {
                                    notchTopLocked = true;
                                    Prefs.putInt("notchbottom", plus, PreviewActivity.this);
                                    bottomLimitValue = plus;
                                    binding.seekBarNotchBottom.setProgress(plus);
                                    binding.textNotchBottom.setText(String.valueOf(plus));
                                }
                            }

                            // The bottom radius follows the same rule. At or under the new top, it
                            // takes the top value and its bar goes to 0. Otherwise it keeps its
                            // offset from the old top: old top 120 and radius 80 give offset 40,
                            // so top 150 gives radius 110.
                            if (progress <= notchRadiusBottomLimit) {
                                radiusBottomClamped = true;
                                Prefs.putInt("notchradiusbottom", progress, PreviewActivity.this);
                                // Setting this bar to 0 runs its listener when the value changes;
                                // the field assignment on the next line runs after that listener.
                                binding.seekBarNotchRadiusBottom.setProgress(0);
                                notchRadiusBottomLimit = progress;
                            } else {
                                int radiusBottomTemp = topTemp - notchRadiusBottomLimit;
                                int radiusBottomPlus = progress - radiusBottomTemp;
                                if (radiusBottomPlus >= 0) {
                                    radiusBottomClamped = true;
                                    Prefs.putInt("notchradiusbottom", radiusBottomPlus, PreviewActivity.this);
                                    notchRadiusBottomLimit = radiusBottomPlus;
                                }
                            }
                            // The preview and the broadcast use the fields, so they carry the
                            // bottom and radius as adjusted above.
                            binding.edgeLightView.setNotch(notchEnableToUse, notchTopValue, bottomLimitValue, notchHeight, notchRadiusTopLimit, notchRadiusBottomLimit);
                            if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                                Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                                intent.putExtra("ControlWindow", "Notch");
                                LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                        intent);
                            }
                            binding.textNotchTop.setText(String.valueOf(notchTopValue));
                        } else {
                            // Values under 55 are pushed back up, and setProgress re-enters this
                            // listener with 55.
                            Prefs.putInt("notchtop", 55, PreviewActivity.this);
                            notchTopValue = 55;
                            binding.seekBarNotchTop.setProgress(notchTopValue);
                        }
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
        binding.seekBarNotchBottom.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Prefs.putString(PreviewActivity.this, "holesharp", HoleShape.NO_SHAPE.getValue());
                        // Reaching or passing the current bottom clears the lock that the top bar
                        // set.
                        if (progress >= bottomLimitValue) {
                            notchTopLocked = false;
                        }
                        // A move is accepted only while unlocked and within 50 up to the notch
                        // top.
                        if (!notchTopLocked && progress >= 50 && progress <= notchTopValue) {
                            // The bottom radius follows the bottom as it follows the top bar,
                            // measured from the old bottom. Bottom 100 and radius 70 give offset
                            // 30, so moving the bottom to 80 gives radius 50. At or under the
                            // radius, the radius takes the new value and its bar goes to 0.
                            if (progress <= notchRadiusBottomLimit) {
                                radiusBottomClamped = true;
                                binding.seekBarNotchRadiusBottom.setProgress(0);
                                Prefs.putInt("notchradiusbottom", progress, PreviewActivity.this);
                                notchRadiusBottomLimit = progress;
                            } else {
                                int radiusBottomTemp = bottomLimitValue - notchRadiusBottomLimit;
                                int radiusBottomPlus = progress - radiusBottomTemp;
                                if (radiusBottomPlus >= 0) {
                                    radiusBottomClamped = true;
                                    Prefs.putInt("notchradiusbottom", radiusBottomPlus, PreviewActivity.this);
                                    notchRadiusBottomLimit = radiusBottomPlus;
                                }
                            }
                            Prefs.putInt("notchbottom", progress, PreviewActivity.this);
                            bottomLimitValue = progress;
                            binding.edgeLightView.setNotch(notchEnableToUse, notchTopValue, bottomLimitValue, notchHeight, notchRadiusTopLimit, notchRadiusBottomLimit);
                            if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                                Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                                intent.putExtra("ControlWindow", "Notch");
                                LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                        intent);
                            }
                            binding.textNotchBottom.setText(String.valueOf(bottomLimitValue));
                        } else {
                            // Rejected move. Under 50 the bottom is set to 55; above the top it is
                            // set to the top; otherwise it keeps its value. The bar is then moved
                            // to that value, which runs this listener again. Example: top 120 and
                            // a drag to 130 leave bottom 120.
                            if (progress < 50) {
                                Prefs.putInt("notchbottom", 55, PreviewActivity.this);
                                bottomLimitValue = 55;
                            }
                            if (progress > notchTopValue) {
                                Prefs.putInt("notchbottom", notchTopValue, PreviewActivity.this);
                                bottomLimitValue = notchTopValue;
                            }
                            binding.seekBarNotchBottom.setProgress(bottomLimitValue);
                        }
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        // Height and top radius are stored as plain progress values, with no coupling to the other
        // notch bars.
        binding.seekBarNotchHeight.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Prefs.putString(PreviewActivity.this, "holesharp", HoleShape.NO_SHAPE.getValue());
                        Prefs.putInt("notchheight", progress, PreviewActivity.this);
                        notchHeight = progress;
                        binding.edgeLightView.setNotch(notchEnableToUse, notchTopValue, bottomLimitValue, notchHeight, notchRadiusTopLimit, notchRadiusBottomLimit);
                        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                            intent.putExtra("ControlWindow", "Notch");
                            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                    intent);
                        }

                        binding.textNotchHeight.setText(String.valueOf(notchHeight));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
        binding.seekBarNotchRadiusTop.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Prefs.putString(PreviewActivity.this, "holesharp", HoleShape.NO_SHAPE.getValue());
                        Prefs.putInt("notchradiustop", progress, PreviewActivity.this);
                        notchRadiusTopLimit = progress;
                        binding.edgeLightView.setNotch(notchEnableToUse, notchTopValue, bottomLimitValue, notchHeight, notchRadiusTopLimit, notchRadiusBottomLimit);
                        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                            intent.putExtra("ControlWindow", "Notch");
                            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                    intent);
                        }
                        binding.textNotchRadiusTop.setText(String.valueOf(notchRadiusTopLimit));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
        // This bar is an offset down from the bottom: radius = bottomLimitValue - progress, so
        // bottom 100 and bar 30 give radius 70. Moves past bottomLimitValue change only the label.
        binding.seekBarNotchRadiusBottom.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Prefs.putString(PreviewActivity.this, "holesharp", HoleShape.NO_SHAPE.getValue());
                        if (progress <= bottomLimitValue) {
                            int radiusBottomPlus = bottomLimitValue - progress;
                            if (radiusBottomPlus >= 0) {
                                Prefs.putInt("notchradiusbottom", radiusBottomPlus, PreviewActivity.this);
                                notchRadiusBottomLimit = radiusBottomPlus;
                                binding.edgeLightView.setNotch(notchEnableToUse, notchTopValue, bottomLimitValue, notchHeight, notchRadiusTopLimit, notchRadiusBottomLimit);
                                if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, PreviewActivity.this)) {
                                    Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
                                    intent.putExtra("ControlWindow", "Notch");
                                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                                            intent);
                                }
                            }
                        }
                        binding.textNotchRadiusBottom.setText(String.valueOf(progress));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
    }

    private void saveAllSettings() {

    }

    /**
     * Writes every field except the colors to its Prefs key, points backgroundView at the current
     * background and fills every value label. After startup, Prefs and labels therefore match the
     * fields. setupColorSwatches writes the colors separately.
     */
    @SuppressLint("SetTextI18n")
    private void saveAllSettingsValues() {
        Prefs.putInt("size", size, this);
        Prefs.putInt("top", top, this);
        Prefs.putInt("bottom", bottom, this);
        Prefs.putInt("notchtop", notchTopValue, this);
        Prefs.putInt("notchradiustop", notchRadiusTopLimit, this);
        Prefs.putInt("notchradiusbottom", notchRadiusBottomLimit, this);
        Prefs.putInt("notchbottom", bottomLimitValue, this);
        Prefs.putInt("notchheight", notchHeight, this);

        Prefs.putInt("holex", hole_x, this);
        Prefs.putInt("holey", hole_y, this);
        Prefs.putInt("holeradius", hole_radius, this);
        Prefs.putInt("holeradiusy", hole_radius_y, this);
        Prefs.putInt("holecorner", hole_corner, this);

        Prefs.putInt("infilitywidth", infinityWidth, this);
        Prefs.putInt("infilityheight", infinityHeight, this);
        Prefs.putInt("infilityradius", infinityRadius, this);
        Prefs.putInt("infilityradiusb", infinityRadiusBottom, this);

        Prefs.putString(this, "holesharp", holeShape);
        Prefs.putString(this, "infilitysharp", infinityShape);
        Prefs.putInt("speed", speed, this);

        Prefs.putBoolean("checknotch", notchEnableToUse, this);
        Prefs.putString(this, "shape", shape);
        Prefs.putInt("background", backgroundType, this);
        Prefs.putString(this, "background_color", backgroundColor);
        Prefs.putString(this, "background_link", backgroundLink);

        binding.backgroundView.setBackgroundSource(backgroundType, backgroundColor, backgroundLink);
        refreshBackground();

        // The All broadcast depends on the system's running-service list here, not on the flag in
        // Prefs.
        if (isServiceRunning(MyWallpaperWindowMService.class)) {
            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
            intent.putExtra("ControlWindow", "All");
            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
        }

        binding.textSpeed.setText(String.valueOf(speed));
        binding.textSize.setText(String.valueOf(size));
        binding.textTop.setText(String.valueOf(top));
        binding.textBottom.setText(String.valueOf(bottom));
        binding.textNotchTop.setText(String.valueOf(notchTopValue));
        binding.textNotchBottom.setText(String.valueOf(bottomLimitValue));
        binding.textNotchHeight.setText(String.valueOf(notchHeight));
        binding.textNotchRadiusTop.setText(String.valueOf(notchRadiusTopLimit));
        binding.textNotchRadiusBottom.setText(String.valueOf(notchRadiusBottomLimit));

        // Same percentage rule as the X bar's listener, with the same guard for a zero width.
        if (screenWidth > 0) {
            binding.textHoleX.setText(Math.round((hole_x * 1.0f / screenWidth) * 100) + "%");
        } else {
            binding.textHoleX.setText(String.valueOf(hole_x));
        }
        binding.textHoleY.setText(String.valueOf(hole_y));
        binding.textHoleRadius.setText(String.valueOf(hole_radius));
        binding.textHoleRadiusY.setText(String.valueOf(hole_radius_y));
        binding.textHoleCorner.setText(String.valueOf(hole_corner));

        binding.textInfinityWidth.setText(String.valueOf(infinityWidth));
        binding.textInfinityHeight.setText(String.valueOf(infinityHeight));
        binding.textInfinityRadius.setText(String.valueOf(infinityRadius));
        binding.textInfinityRadiusBottom.setText(String.valueOf(infinityRadiusBottom));
    }

    /**
     * Two listeners choose the colors. radioButtonFour applies the fixed Multi Color set, and the
     * radio group shows a grid of sets from one of three groups; each clears the other's
     * selection.
     */
    private void setupColorSwatches() {
        colorSetListener =
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Only checking acts; unchecking, which the group listener does, changes
                        // nothing here.
                        if (b) {
                            // The group listener is removed while clearing, so clearCheck does not
                            // run it and show the grid again.
                            binding.radioGroup.setOnCheckedChangeListener(null);
                            binding.radioGroup.clearCheck();
                            binding.radioGroup.setOnCheckedChangeListener(colorGroupListener);
                            binding.gridView.setVisibility(View.GONE);
                            ColorItem item =
                                    new ColorItem(
                                            "Multi Color",
                                            "#ff1600",
                                            "#fef400",
                                            "#22ff01",
                                            "#00fff1",
                                            "#ab00ff",
                                            "#ff008a",
                                            false);
                            colors = new int[6];
                            colors[0] = Color.parseColor(item.getColor1());
                            colors[1] = Color.parseColor(item.getColor2());
                            colors[2] = Color.parseColor(item.getColor3());
                            colors[3] = Color.parseColor(item.getColor4());
                            colors[4] = Color.parseColor(item.getColor5());
                            colors[5] = Color.parseColor(item.getColor6());
                            binding.edgeLightView.setColors(colors);
                            colorSetName = item.getName();
                            // Saving writes the set's six hex strings and name. color_set 1 makes
                            // the next start check radioButtonFour again.
                            saveColorSet(item);
                            Prefs.putInt("color_set", 1, PreviewActivity.this);
                            // Sent without checking the service flag.
                            broadcastColorChange();
                        }
                    }
                };
        colorGroupListener =
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        // Counts each call, but stops at 3.
                        if (colorPickCount < 3) {
                            colorPickCount++;
                        }

                        // -1 is what the group reports after clearCheck. Only a real selection
                        // unchecks radioButtonFour, with its listener detached during the change,
                        // and shows the grid.
                        if (i != -1) {
                            binding.radioButtonFour.setOnCheckedChangeListener(null);
                            binding.radioButtonFour.setChecked(false);
                            binding.radioButtonFour.setOnCheckedChangeListener(colorSetListener);
                            binding.gridView.setVisibility(View.VISIBLE);
                        }

                        // The checked button picks the group. With none checked, colorSets keeps
                        // its current items.
                        if (binding.radioButtonOne.isChecked()) {
                            colorSets.clear();
                            colorSets = ColorSets.getColorSetGroup1();
                        } else if (binding.radioButtonTwo.isChecked()) {
                            colorSets.clear();
                            colorSets = ColorSets.getColorSetGroup2();
                        } else if (binding.radioButtonThree.isChecked()) {
                            colorSets.clear();
                            colorSets = ColorSets.getColorSetGroup3();
                        }

                        // Highlight the selected color set
                        for (ColorItem item : colorSets) {
                            // Marking is by name, so every item whose name equals colorSetName is
                            // marked.
                            if (item.getName().equals(colorSetName)) {
                                item.setSelected(true);
                            }
                        }

                        // Restore the saved grid selection during the first picks
                        if (colorPickCount < 2) {
                            // The count is incremented above, so only the first call after start
                            // gets here: a count of 1 passes, and 2 does not.
                            int position = Prefs.getInt("color_grid_position", PreviewActivity.this);
                            for (ColorItem item : colorSets) {
                                if (colorSets.indexOf(item) == position) {
                                    item.setSelected(true);
                                }
                            }
                        }

                        // A new adapter is built each time, then the grid is resized to show all
                        // rows in 3 columns.
                        colorSetAdapter = new ColorListAdapter(colorSets);
                        binding.gridView.setAdapter(colorSetAdapter);
                        setGridHeight(binding.gridView, 3);
                    }
                };

        // The group listener is attached before the restore below, so restoring a group fires it.
        // colorSetListener is attached after the restore, so restoring color_set 1 or an unknown
        // value keeps the loaded colors. Values 2 to 4 check a group and fill the grid.
        binding.radioGroup.setOnCheckedChangeListener(colorGroupListener);
        binding.gridView.setVisibility(View.GONE);
        // color_set values: 1 is Multi Color (radioButtonFour), and 2 to 4 are groups one to
        // three, matching what onColorSetSelected stores. -1 and unknown values fall back to
        // radioButtonFour.
        int colorSetCheck = Prefs.loadInt("color_set", this);
        colorSetName = Prefs.getString("color_set_name", this);

        if (colorSetCheck != -1) {
            switch (colorSetCheck) {
                case 1:
                    binding.radioButtonFour.setChecked(true);
                    break;
                case 2:
                    binding.radioButtonOne.setChecked(true);
                    break;
                case 3:
                    binding.radioButtonTwo.setChecked(true);
                    break;
                case 4:
                    binding.radioButtonThree.setChecked(true);
                    break;
                default:
                    binding.radioButtonFour.setChecked(true);
                    break;
            }
        } else {
            binding.radioButtonFour.setChecked(true);
        }
        binding.radioButtonFour.setOnCheckedChangeListener(colorSetListener);

        binding.gridView.setOnItemClickListener(
                (parent, view, position, id) -> onColorSetSelected(parent, view, position, id));

        // Swatches are painted after a round trip through toHexColor, which makes them opaque:
        // 0x80FF0000 shows as #FF0000.
        binding.viewColor1.setBackgroundColor(Color.parseColor(toHexColor(colors[0])));
        binding.viewColor2.setBackgroundColor(Color.parseColor(toHexColor(colors[1])));
        binding.viewColor3.setBackgroundColor(Color.parseColor(toHexColor(colors[2])));
        binding.viewColor4.setBackgroundColor(Color.parseColor(toHexColor(colors[3])));
        binding.viewColor5.setBackgroundColor(Color.parseColor(toHexColor(colors[4])));
        binding.viewColor6.setBackgroundColor(Color.parseColor(toHexColor(colors[5])));

        // The colors are written back as #RRGGBB, so colors that loadSettings filled from defaults
        // are now stored too.
        Prefs.putString(this, "color1", toHexColor(colors[0]));
        Prefs.putString(this, "color2", toHexColor(colors[1]));
        Prefs.putString(this, "color3", toHexColor(colors[2]));
        Prefs.putString(this, "color4", toHexColor(colors[3]));
        Prefs.putString(this, "color5", toHexColor(colors[4]));
        Prefs.putString(this, "color6", toHexColor(colors[5]));

        binding.edgeLightView.setColors(colors);
    }

    private void setupHoleControls() {
        // Prefs may hold no hole mode. Treating null as NO_SHAPE lets the string comparisons below
        // run.
        if (holeShape == null) {
            holeShape = HoleShape.NO_SHAPE.getValue();
        }

        if (holeShape.toLowerCase().equals(HoleShape.NO_SHAPE.getValue())) {
            binding.switchHole.setChecked(false);
            binding.layoutHole.setVisibility(View.GONE);
            // The checked radio is kept for the next time the switch is turned on. With neither
            // checked, circle is checked and the round-only panel is hidden.
            if (binding.radioHoleRound.isChecked()) {
                binding.radioHoleRound.setChecked(true);
            } else {
                binding.radioHoleCircle.setChecked(true);
                binding.layoutHoleRound.setVisibility(View.GONE);
            }
        } else {
            binding.switchHole.setChecked(true);
            binding.layoutHole.setVisibility(View.VISIBLE);
            if (holeShape.equals(HoleShape.CIRCLE.getValue())) {
                binding.textHoleShape.setText(getResources().getString(R.string.circle_text));

                binding.radioHoleCircle.setChecked(true);
                binding.radioHoleRound.setChecked(false);

                binding.layoutHoleRound.setVisibility(View.GONE);
                binding.labelHoleCorner.setVisibility(View.GONE);
                binding.seekBarHoleCorner.setVisibility(View.GONE);
            } else if (holeShape.equals(HoleShape.ROUND.getValue())) {
                binding.textHoleShape.setText(getResources().getString(R.string.round_square_text));

                binding.layoutHoleRound.setVisibility(View.VISIBLE);
                binding.labelHoleCorner.setVisibility(View.VISIBLE);
                binding.seekBarHoleCorner.setVisibility(View.VISIBLE);

                binding.radioHoleCircle.setChecked(false);
                binding.radioHoleRound.setChecked(true);
            }
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int realScreenWidth = dm.widthPixels;
        int realScreenHeight = dm.heightPixels;

        // X and Y bars span the full display in pixels, so hole positions are pixel values. The
        // radius bars go to 200 and the corner bar to 70.
        binding.seekBarHoleX.setMax(realScreenWidth);
        // setMax runs before setProgress, so a stored value above the layout's default maximum is
        // not clamped down to it.
        binding.seekBarHoleX.setProgress(hole_x);

        binding.seekBarHoleY.setMax(realScreenHeight);
        binding.seekBarHoleY.setProgress(hole_y);

        binding.seekBarHoleRadius.setMax(200);
        binding.seekBarHoleRadiusY.setMax(200);
        binding.seekBarHoleRadiusY.setProgress(hole_radius_y);
        binding.seekBarHoleRadius.setProgress(hole_radius);

        binding.seekBarHoleCorner.setMax(70);
        binding.seekBarHoleCorner.setProgress(hole_corner);

        binding.edgeLightView.setHole(holeShape, hole_x, hole_y, hole_radius, hole_radius_y, hole_corner);
    }

    private void setupInfinityControls() {
        if (infinityShape == null) {
            infinityShape = InfinityShape.NO_INFINITY.getValue();
        }

        // When off, the switch is unchecked, the panel is hidden and U is checked as the default
        // for the next enable.
        if (infinityShape.equals(InfinityShape.NO_INFINITY.getValue())) {
            binding.switchInfinity.setChecked(false);
            binding.layoutInfinity.setVisibility(View.GONE);
            if (binding.radioInfinityV.isChecked()) {
                binding.radioInfinityV.setChecked(false);
            }
            binding.radioInfinityU.setChecked(true);
        } else {
            binding.switchInfinity.setChecked(true);
            binding.layoutInfinity.setVisibility(View.VISIBLE);
            if (infinityShape.equals(InfinityShape.INFINITY_U.getValue())) {
                // U has no bottom radius, so its label, bar and value are hidden; V shows them.
                binding.labelInfinityRadiusBottom.setVisibility(View.GONE);
                binding.seekBarInfinityRadiusBottom.setVisibility(View.GONE);
                binding.textInfinityRadiusBottom.setVisibility(View.GONE);
                binding.radioInfinityU.setChecked(true);
                binding.radioInfinityV.setChecked(false);
            } else if (infinityShape.equals(InfinityShape.INFINITY_V.getValue())) {
                binding.radioInfinityU.setChecked(false);
                binding.radioInfinityV.setChecked(true);

                binding.labelInfinityRadiusBottom.setVisibility(View.VISIBLE);
                binding.textInfinityRadiusBottom.setVisibility(View.VISIBLE);
                binding.seekBarInfinityRadiusBottom.setVisibility(View.VISIBLE);
            }
        }

        // Maximums are set before progress, as for the hole bars, so stored values are not
        // clamped.
        binding.seekBarInfinityWidth.setMax(150);
        binding.seekBarInfinityHeight.setMax(100);
        binding.seekBarInfinityRadius.setMax(100);
        binding.seekBarInfinityRadiusBottom.setMax(100);
        binding.seekBarInfinityWidth.setProgress(infinityWidth);
        binding.seekBarInfinityHeight.setProgress(infinityHeight);
        binding.seekBarInfinityRadius.setProgress(infinityRadius);
        binding.seekBarInfinityRadiusBottom.setProgress(infinityRadiusBottom);

        binding.edgeLightView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadius, infinityRadiusBottom);
    }

    private void setupNotchControls() {
        binding.switchNotch.setChecked(notchEnableToUse);
        binding.layoutNotch.setVisibility(View.VISIBLE);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Notch top and bottom bars span half the display width minus 200: a 1080-pixel width
        // gives 340.
        int realScreenWidth = dm.widthPixels / 2 - 200;

        binding.seekBarNotchTop.setMax(realScreenWidth);
        binding.seekBarNotchBottom.setMax(realScreenWidth);

        binding.seekBarNotchHeight.setMax(150);

        binding.seekBarNotchTop.setProgress(notchTopValue);
        binding.seekBarNotchBottom.setProgress(bottomLimitValue);
        binding.seekBarNotchRadiusTop.setProgress(notchRadiusTopLimit);
        // The bottom-radius bar shows the offset from the bottom, the inverse of the absolute
        // value its listener stores.
        binding.seekBarNotchRadiusBottom.setProgress(bottomLimitValue - notchRadiusBottomLimit);
        binding.seekBarNotchHeight.setProgress(notchHeight);
        if (!notchEnableToUse) {
            binding.layoutNotch.setVisibility(View.GONE);
        } else {
            binding.layoutNotch.setVisibility(View.VISIBLE);
        }
        binding.edgeLightView.setNotch(notchEnableToUse, notchTopValue, bottomLimitValue, notchHeight, notchRadiusTopLimit, notchRadiusBottomLimit);
    }

    /**
     * Marks the button, sets the preview effect, stores the key and broadcasts Border if the
     * service flag is set.
     */
    private void applyShape() {
        highlightShape(shape);
        binding.edgeLightView.setDrawEffect(shape);
        Prefs.putString(this, "shape", shape);
        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, this)) {
            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
            intent.putExtra("ControlWindow", "Border");
            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(
                    intent);
        }
    }

    /**
     * Resets all six buttons to the normal tint and background, then marks the one matching shape
     * in cyan. Emoji keys match no case and leave all six unmarked.
     */
    private void highlightShape(String shape) {
        binding.imageViewNine.setColorFilter(getResources().getColor(R.color.shape_icon_normal));
        binding.imageViewSeven.setColorFilter(getResources().getColor(R.color.shape_icon_normal));
        binding.imageViewEight.setColorFilter(getResources().getColor(R.color.shape_icon_normal));
        binding.imageViewTwelve.setColorFilter(getResources().getColor(R.color.shape_icon_normal));
        binding.imageViewTen.setColorFilter(getResources().getColor(R.color.shape_icon_normal));
        binding.imageViewEleven.setColorFilter(getResources().getColor(R.color.shape_icon_normal));

        binding.imageViewNine.setBackground(getDrawable(R.drawable.bg_shape_normal));
        binding.imageViewSeven.setBackground(getDrawable(R.drawable.bg_shape_normal));
        binding.imageViewEight.setBackground(getDrawable(R.drawable.bg_shape_normal));
        binding.imageViewTwelve.setBackground(getDrawable(R.drawable.bg_shape_normal));
        binding.imageViewTen.setBackground(getDrawable(R.drawable.bg_shape_normal));
        binding.imageViewEleven.setBackground(getDrawable(R.drawable.bg_shape_normal));

        switch (shape) {
            case "dot":
                binding.imageViewSeven.setColorFilter(Color.parseColor("#00ffff"));
                binding.imageViewSeven.setBackground(getDrawable(R.drawable.bg_shape_selected));
                break;
            case "sun":
                binding.imageViewTwelve.setColorFilter(Color.parseColor("#00ffff"));
                binding.imageViewTwelve.setBackground(getDrawable(R.drawable.bg_shape_selected));
                break;
            case "line":
                binding.imageViewNine.setColorFilter(Color.parseColor("#00ffff"));
                binding.imageViewNine.setBackground(getDrawable(R.drawable.bg_shape_selected));
                break;
            case "moon":
                binding.imageViewTen.setColorFilter(Color.parseColor("#00ffff"));
                binding.imageViewTen.setBackground(getDrawable(R.drawable.bg_shape_selected));
                break;
            case "snow":
                binding.imageViewEleven.setColorFilter(Color.parseColor("#00ffff"));
                binding.imageViewEleven.setBackground(getDrawable(R.drawable.bg_shape_selected));
                break;
            case "heart":
                binding.imageViewEight.setColorFilter(Color.parseColor("#00ffff"));
                binding.imageViewEight.setBackground(getDrawable(R.drawable.bg_shape_selected));
                break;
            default:
                break;
        }
    }

    /**
     * Passes the preview view's current size to the service, so it needs to run after layout. The
     * Prefs flag is set only when a start is actually issued.
     */
    private void startWallpaperService() {
        Intent intent = new Intent(this, MyWallpaperWindowMService.class);
        intent.setAction("test.action.start");
        intent.putExtra("width", binding.edgeLightView.getWidth());
        intent.putExtra("height", binding.edgeLightView.getHeight());
        if (!isServiceRunning(MyWallpaperWindowMService.class)) {
            startService(intent);
            Prefs.putBoolean(Prefs.KEY_SERVICE_RUNNING, true, this);
        }
    }

    /**
     * Builds the emoji sheet once: a 6-column grid backed by emojiPaths, with picks sent to
     * onEmotionSelected. loadEmojiAssets then fills the list and hands it to the adapter.
     */
    private void showEmojiSheet() {
        View sheetView = getLayoutInflater().inflate(R.layout.preview_bottom_sheet, null);
        emojiSheet = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        emojiSheet.setCanceledOnTouchOutside(true);
        emojiSheet.setContentView(sheetView);
        ImageView mBtnCloseSheet = (ImageView) sheetView.findViewById(R.id.imgClose);
        mBtnCloseSheet.setOnClickListener(view -> closeSheet(view));
        RecyclerView rcvMedia = (RecyclerView) emojiSheet.findViewById(R.id.rcv_image);
        emojiPaths = new ArrayList<>();
        emojiAdapter = new ImagePickerAdapter(emojiPaths, this, index -> onEmotionSelected(index));
        rcvMedia.setLayoutManager(new GridLayoutManager(this, 6));
        rcvMedia.setAdapter(emojiAdapter);
        loadEmojiAssets();
    }

    /**
     * Builds a yes/no dialog. Yes goes to onExitConfirmed and no only dismisses the dialog.
     */
    private void showExitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.exit_title);

        alertDialog.setPositiveButton(R.string.yes, (dialog, which) -> onExitConfirmed(dialog, which));

        alertDialog.setNegativeButton(R.string.no, (dialog, which) -> onExitCancelled(dialog, which));
    }

    /**
     * The picker reports to onColorPicked, which reads dialogRequestCode to find the target, so
     * callers set that field first. Alpha and brightness bars are attached to the picker.
     */
    private void showColorPicker() {
        new ColorPickerDialog.Builder(this, 4)
                .setTitle(getString(R.string.pick_a_color_title))
                .setPreferenceName("MyColorPickerDialog")
                .setPositiveButton(getString(R.string.confirm),
                        (ColorEnvelopeListener) (envelope, fromUser) -> onColorPicked(envelope, fromUser))
                .setNegativeButton(getString(R.string.cancel),
                        (dialog, which) -> onColorPickDismissed(dialog, which)).attachAlphaSlideBar(true)
                .attachBrightnessSlideBar(true)
                .show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * On each stop, unless exit was confirmed, the Prefs values are copied under finish_ keys and
     * ACTION_SETTINGS_CHANGED is broadcast with "run".
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (saveSettings) {
            saveFinishSettings();
            Intent intent = new Intent(DisplayUtils.ACTION_SETTINGS_CHANGED);
            intent.putExtra(DisplayUtils.EXTRA_SETTINGS, "run");
            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
        }
    }

    /**
     * Reads Prefs, not the fields, and copies each value to a finish_ key. Missing colors get six
     * fixed defaults and a missing hole mode becomes NO_SHAPE; the infinity mode is copied as
     * read. Shape and background are not copied.
     */
    public void saveFinishSettings() {
        String c1 = Prefs.getString("color1", this);
        String c2 = Prefs.getString("color2", this);
        String c3 = Prefs.getString("color3", this);
        String c4 = Prefs.getString("color4", this);
        String c5 = Prefs.getString("color5", this);
        String c6 = Prefs.getString("color6", this);
        if (c1 == null) {
            c1 = "#EB1111";
        }
        if (c2 == null) {
            c2 = "#1A11EB";
        }
        if (c3 == null) {
            c3 = "#EB11DA";
        }
        if (c4 == null) {
            c4 = "#11D6EB";
        }
        if (c5 == null) {
            c5 = "#EBDA11";
        }
        if (c6 == null) {
            c6 = "#11EB37";
        }
        int speed = Prefs.getInt("speed", this);
        int size = Prefs.getInt("size", this);
        int top = Prefs.getInt("top", this);
        int bottom = Prefs.getInt("bottom", this);
        boolean notchEnable = Prefs.getBoolean("checknotch", this);
        int notchTop = Prefs.getInt("notchtop", this);
        int notchRadiusTop = Prefs.getInt("notchradiustop", this);
        int notchRadiusBottom = Prefs.getInt("notchradiusbottom", this);
        int bottomLimitValue = Prefs.getInt("notchbottom", this);
        int notchHeight = Prefs.getInt("notchheight", this);
        String holeShape = Prefs.getString("holesharp", this);
        if (holeShape == null) {
            holeShape = HoleShape.NO_SHAPE.getValue();
        }
        int hole_x = Prefs.getInt("holex", this);
        int hole_y = Prefs.getInt("holey", this);
        int hole_radius = Prefs.getInt("holeradius", this);
        int hole_radius_y = Prefs.getInt("holeradiusy", this);
        int hole_corner = Prefs.getInt("holecorner", this);
        String infinityShape = Prefs.getString("infilitysharp", this);
        int infinityWidth = Prefs.getInt("infilitywidth", this);
        int infinityHeight = Prefs.getInt("infilityheight", this);
        int infinityRadius = Prefs.getInt("infilityradius", this);
        int infinityRadiusBottom = Prefs.getInt("infilityradiusb", this);

        Prefs.putInt("finish_size", size, this);
        Prefs.putInt("finish_top", top, this);
        Prefs.putInt("finish_bottom", bottom, this);
        Prefs.putInt("finish_notchtop", notchTop, this);
        Prefs.putInt("finish_notchradiustop", notchRadiusTop, this);
        Prefs.putInt("finish_notchradiusbottom", notchRadiusBottom, this);
        Prefs.putInt("finish_notchbottom", bottomLimitValue, this);
        Prefs.putInt("finish_notchheight", notchHeight, this);

        Prefs.putInt("finish_holex", hole_x, this);
        Prefs.putInt("finish_holey", hole_y, this);
        Prefs.putInt("finish_holeradius", hole_radius, this);
        Prefs.putInt("finish_holeradiusy", hole_radius_y, this);
        Prefs.putInt("finish_holecorner", hole_corner, this);

        Prefs.putInt("finish_infilitywidth", infinityWidth, this);
        Prefs.putInt("finish_infilityheight", infinityHeight, this);
        Prefs.putInt("finish_infilityradius", infinityRadius, this);
        Prefs.putInt("finish_infilityradiusb", infinityRadiusBottom, this);

        Prefs.putString(this, "finish_color1", c1);
        Prefs.putString(this, "finish_color2", c2);
        Prefs.putString(this, "finish_color3", c3);
        Prefs.putString(this, "finish_color4", c4);
        Prefs.putString(this, "finish_color5", c5);
        Prefs.putString(this, "finish_color6", c6);
        Prefs.putString(this, "finish_holesharp", holeShape);
        Prefs.putString(this, "finish_infilitysharp", infinityShape);
        Prefs.putInt("finish_speed", speed, this);
        Prefs.putBoolean("finish_checknotch", notchEnable, this);
    }

    /**
     * Sent without checking the service flag, unlike the picker path in onColorPicked.
     */
    public void broadcastColorChange() {
        Intent colorIntent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
        colorIntent.putExtra("ControlWindow", "Color");
        LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(colorIntent);
    }

    /**
     * Default image: it needs READ_EXTERNAL_STORAGE, where 0 is PackageManager.PERMISSION_GRANTED.
     * Without it, a request is made, and onRequestPermissionsResult applies type 1 later without
     * the toast. Otherwise the system image picker opens.
     */
    public void selectBackgroundImage() {
        if (useDefaultImage) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                        STORAGE_REQUEST_CODE);
            } else {
                backgroundType = 1;
                Prefs.putInt("background", 1, this);
                binding.backgroundView.setBackgroundSource(backgroundType, backgroundColor, backgroundLink);
                refreshBackground();
                Toast.makeText(this, getString(R.string.background_applied), Toast.LENGTH_SHORT).show();
            }
        } else {
            pickBackground();
        }
    }

    private void onMoonShapeClick(View view) {
        shape = "moon";
        applyShape();
        // -1 unmarks any emoji in the sheet, since a built-in shape now replaces it.
        emojiAdapter.setSelectedPosition(-1);
    }

    private void onColor2Click(View view) {
        dialogRequestCode = "color2";
        showColorPicker();
    }

    private void onLineShapeClick(View view) {
        shape = "line";
        applyShape();
        emojiAdapter.setSelectedPosition(-1);
    }

    /**
     * Loads the picked image through Glide as a bitmap sized for a 1080 by 1080 target, and
     * ImageLoadListener receives the result. submit returns a future that is not awaited, so this
     * call returns at once.
     */
    private void loadBackgroundImage(String mUrl) {
        Glide.with(this)
                .asBitmap()
                .load(mUrl)
                .listener(new ImageLoadListener(this))
                .submit(1080, 1080);
    }

    private void onColor1Click(View view) {
        dialogRequestCode = "color1";
        showColorPicker();
    }

    private void onDotShapeClick(View view) {
        shape = "dot";
        applyShape();
        emojiAdapter.setSelectedPosition(-1);
    }

    private void onColor3Click(View view) {
        dialogRequestCode = "color3";
        showColorPicker();
    }

    private void onHeartShapeClick(View view) {
        shape = "heart";
        applyShape();
        emojiAdapter.setSelectedPosition(-1);
    }

    /**
     * Turning the notch on clears the hole and infinity switches. Each setChecked(false) also runs
     * that switch's own handler, which stores its off state and may broadcast. Turning the notch
     * off only hides the panel; the geometry values are kept.
     */
    private void onNotchSwitched(CompoundButton compoundButton, boolean b) {
        if (b) {
            if (binding.switchHole.isChecked()) {
                binding.switchHole.setChecked(false);
                binding.layoutHole.setVisibility(View.GONE);
                Prefs.putString(this, "holesharp", HoleShape.NO_SHAPE.getValue());
                holeShape = HoleShape.NO_SHAPE.getValue();
                binding.edgeLightView.setHole(holeShape, hole_x, hole_y, hole_radius, hole_radius_y, hole_corner);
            }

            if (binding.switchInfinity.isChecked()) {
                binding.layoutInfinity.setVisibility(View.GONE);
                binding.switchInfinity.setChecked(false);
                Prefs.putString(this, "infilitysharp", InfinityShape.NO_INFINITY.getValue());
                infinityShape = InfinityShape.NO_INFINITY.getValue();
                binding.edgeLightView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadius, infinityRadiusBottom);
            }

            binding.layoutNotch.setVisibility(View.VISIBLE);
        } else {
            binding.layoutNotch.setVisibility(View.GONE);
        }
        // Stored and sent to the preview in both cases, together with the current geometry.
        Prefs.putBoolean("checknotch", b, this);
        notchEnableToUse = b;
        binding.edgeLightView.setNotch(notchEnableToUse, notchTopValue, bottomLimitValue, notchHeight, notchRadiusTopLimit, notchRadiusBottomLimit);
        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, this)) {
            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
            intent.putExtra("ControlWindow", "Notch");
            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
        }
    }

    private void onSnowShapeClick(View view) {
        shape = "snow";
        applyShape();
        emojiAdapter.setSelectedPosition(-1);
    }

    private void onColor4Click(View view) {
        dialogRequestCode = "color4";
        showColorPicker();
    }

    /**
     * Same structure as onNotchSwitched, for the infinity cutout. On enable, a checked V radio
     * selects V; otherwise U is checked and used.
     */
    private void onInfinityToggled(CompoundButton compoundButton, boolean b) {
        if (b) {
            if (binding.switchNotch.isChecked()) {
                binding.layoutNotch.setVisibility(View.GONE);
                binding.switchNotch.setChecked(false);
                Prefs.putBoolean("checknotch", false, this);
                notchEnableToUse = false;
                binding.edgeLightView.setNotch(false, notchTopValue, bottomLimitValue, notchHeight, notchRadiusTopLimit, notchRadiusBottomLimit);
            }

            if (binding.switchHole.isChecked()) {
                binding.switchHole.setChecked(false);
                binding.layoutHole.setVisibility(View.GONE);
                Prefs.putString(this, "holesharp", HoleShape.NO_SHAPE.getValue());
                binding.layoutHole.setVisibility(View.GONE);
                holeShape = HoleShape.NO_SHAPE.getValue();
                binding.edgeLightView.setHole(holeShape, hole_x, hole_y, hole_radius, hole_radius_y, hole_corner);
            }

            binding.layoutInfinity.setVisibility(View.VISIBLE);

            if (binding.radioInfinityV.isChecked()) {
                binding.radioInfinityV.setChecked(true);
                infinityShape = InfinityShape.INFINITY_V.getValue();
                Prefs.putString(this, "infilitysharp", InfinityShape.INFINITY_V.getValue());
            } else {
                Prefs.putString(this, "infilitysharp", InfinityShape.INFINITY_U.getValue());
                binding.radioInfinityU.setChecked(true);
                infinityShape = InfinityShape.INFINITY_U.getValue();
            }

        } else {
            binding.layoutInfinity.setVisibility(View.GONE);
            Prefs.putString(this, "infilitysharp", InfinityShape.NO_INFINITY.getValue());
            infinityShape = InfinityShape.NO_INFINITY.getValue();
        }
        binding.edgeLightView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadius, infinityRadiusBottom);
        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, this)) {
            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
            intent.putExtra("ControlWindow", "Notch");
            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
        }
    }

    private void onColor5Click(View view) {
        dialogRequestCode = "color5";
        showColorPicker();
    }

    /**
     * Choosing U hides the bottom-radius controls, because only V uses that value. It then stores
     * the shape, redraws the preview and broadcasts.
     */
    private void onInfinityUClick(View view) {
        if (binding.radioInfinityV.isChecked()) {
            binding.radioInfinityV.setChecked(false);
        }
        binding.labelInfinityRadiusBottom.setVisibility(View.GONE);
        binding.textInfinityRadiusBottom.setVisibility(View.GONE);
        binding.seekBarInfinityRadiusBottom.setVisibility(View.GONE);
        Prefs.putString(this, "infilitysharp", InfinityShape.INFINITY_U.getValue());
        infinityShape = InfinityShape.INFINITY_U.getValue();
        binding.edgeLightView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadius, infinityRadiusBottom);
        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, this)) {
            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
            intent.putExtra("ControlWindow", "Notch");
            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
        }
    }

    private void onColor6Click(View view) {
        dialogRequestCode = "color6";
        showColorPicker();
    }

    /**
     * V shows the bottom-radius controls again and reuses the stored bottom radius as it was.
     */
    private void onInfinityVClick(View view) {
        if (binding.radioInfinityU.isChecked()) {
            binding.radioInfinityU.setChecked(false);
        }
        binding.labelInfinityRadiusBottom.setVisibility(View.VISIBLE);
        binding.textInfinityRadiusBottom.setVisibility(View.VISIBLE);
        binding.seekBarInfinityRadiusBottom.setVisibility(View.VISIBLE);
        Prefs.putString(this, "infilitysharp", InfinityShape.INFINITY_V.getValue());
        infinityShape = InfinityShape.INFINITY_V.getValue();
        binding.edgeLightView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadius, infinityRadiusBottom);
        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, this)) {
            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
            intent.putExtra("ControlWindow", "Notch");
            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
        }
    }

    /**
     * Enabling the hole turns notch and infinity off the same way, then picks round if that radio
     * is checked and circle otherwise; round also shows the corner controls. Disabling stores
     * NO_SHAPE.
     */
    private void onHoleShapeToggled(CompoundButton compoundButton, boolean b) {
        if (b) {
            if (binding.switchNotch.isChecked()) {
                binding.layoutNotch.setVisibility(View.GONE);
                binding.switchNotch.setChecked(false);
                Prefs.putBoolean("checknotch", false, this);
                notchEnableToUse = false;
                binding.edgeLightView.setNotch(false, notchTopValue, bottomLimitValue, notchHeight, notchRadiusTopLimit, notchRadiusBottomLimit);
            }

            if (binding.switchInfinity.isChecked()) {
                binding.switchInfinity.setChecked(false);
                binding.layoutInfinity.setVisibility(View.GONE);
                Prefs.putString(this, "infilitysharp", InfinityShape.NO_INFINITY.getValue());
                infinityShape = InfinityShape.NO_INFINITY.getValue();
                binding.edgeLightView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadius, infinityRadiusBottom);
            }

            binding.layoutHole.setVisibility(View.VISIBLE);
            if (binding.radioHoleRound.isChecked()) {
                binding.radioHoleRound.setChecked(true);
                binding.layoutHoleRound.setVisibility(View.VISIBLE);
                binding.labelHoleCorner.setVisibility(View.VISIBLE);
                binding.seekBarHoleCorner.setVisibility(View.VISIBLE);
                binding.textHoleShape.setText(getString(R.string.round_square_text));
                Prefs.putString(this, "holesharp", HoleShape.ROUND.getValue());
                holeShape = HoleShape.ROUND.getValue();
            } else {
                binding.radioHoleCircle.setChecked(true);
                binding.layoutHoleRound.setVisibility(View.GONE);
                binding.textHoleShape.setText(getString(R.string.circle_text));
                Prefs.putString(this, "holesharp", HoleShape.CIRCLE.getValue());
                holeShape = HoleShape.CIRCLE.getValue();
            }

        } else {
            binding.layoutHole.setVisibility(View.GONE);
            Prefs.putString(this, "holesharp", HoleShape.NO_SHAPE.getValue());
            holeShape = HoleShape.NO_SHAPE.getValue();
        }
        binding.edgeLightView.setHole(holeShape, hole_x, hole_y, hole_radius, hole_radius_y, hole_corner);
        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, this)) {
            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
            intent.putExtra("ControlWindow", "Notch");
            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
        }
    }

    /**
     * Circle hides the round-only panel; the corner value stays stored and is still passed to
     * setHole.
     */
    private void onHoleCircleClick(View view) {
        if (binding.radioHoleRound.isChecked()) {
            binding.radioHoleRound.setChecked(false);
        }
        binding.layoutHoleRound.setVisibility(View.GONE);
        binding.textHoleShape.setText(getString(R.string.circle_text));
        Prefs.putString(this, "holesharp", HoleShape.CIRCLE.getValue());
        holeShape = HoleShape.CIRCLE.getValue();
        binding.edgeLightView.setHole(holeShape, hole_x, hole_y, hole_radius, hole_radius_y, hole_corner);
        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, this)) {
            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
            intent.putExtra("ControlWindow", "Notch");
            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
        }
    }

    /**
     * Round shows the panel, corner label and corner bar that circle mode hides.
     */
    private void onHoleRoundClick(View view) {
        if (binding.radioHoleCircle.isChecked()) {
            binding.radioHoleCircle.setChecked(false);
        }
        binding.layoutHoleRound.setVisibility(View.VISIBLE);
        binding.labelHoleCorner.setVisibility(View.VISIBLE);
        binding.seekBarHoleCorner.setVisibility(View.VISIBLE);
        binding.textHoleShape.setText(getString(R.string.round_square_text));
        Prefs.putString(this, "holesharp", HoleShape.ROUND.getValue());
        holeShape = HoleShape.ROUND.getValue();
        binding.edgeLightView.setHole(holeShape, hole_x, hole_y, hole_radius, hole_radius_y, hole_corner);
        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, this)) {
            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
            intent.putExtra("ControlWindow", "Notch");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    private void onDefaultImageClick(View view) {
        // The flag is set before the call because both selectBackgroundImage and the later
        // permission callback read it.
        useDefaultImage = true;
        selectBackgroundImage();
    }

    private void onPickImageClick(View view) {
        useDefaultImage = false;
        selectBackgroundImage();
    }

    private void onSunShapeClick(View view) {
        shape = "sun";
        applyShape();
        emojiAdapter.setSelectedPosition(-1);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Hides the crop panel and keeps the current background.
     */
    private void onCancelCropClick(View view) {
        binding.layoutCrop.setVisibility(View.GONE);
    }

    /**
     * A crop becomes background type 2: the bitmap is written to the cache as a JPEG and its path
     * is stored as background_link. A null crop leaves the background alone. If the save fails,
     * the null path is stored and passed on as it is.
     */
    private void onCropClick(View view) {
        Bitmap cropped = binding.cropImageView.getCroppedImage();
        if (cropped != null) {
            Prefs.putInt("background", 2, this);
            backgroundType = 2;
            String link = saveBitmapToCache(cropped, getApplicationContext());
            Prefs.putString(this, "background_link", link);
            backgroundLink = link;
            binding.backgroundView.setBackgroundSource(2, backgroundColor, link);
            refreshBackground();
        }
        binding.layoutCrop.setVisibility(View.GONE);
    }

    private void onBackgroundColorClick(View view) {
        dialogRequestCode = "colorBG";
        showColorPicker();
    }

    private void onOpenSheetClick(View view) {
        // dispatchTouchEvent dismisses this sheet on touches the activity window receives.
        emojiSheet.show();
    }

    /**
     * Index 3 gives the shape key "emoji3", which reaches the preview through applyShape.
     */
    private void onEmotionSelected(int index) {
        shape = "emoji" + index;
        applyShape();
    }

    /**
     * Swatch cases update the swatch, the stored hex string and the matching slot of colors.
     * colorBG switches the background to type 0 with the picked color. The preview colors and the
     * Color broadcast follow in every case.
     */
    private void onColorPicked(ColorEnvelope envelope, boolean fromUser) {
        switch (dialogRequestCode) {
            case "color1":
                binding.viewColor1.setBackgroundColor(envelope.getColor());
                // Stored with a leading # so that Color.parseColor in loadSettings can read it
                // back.
                Prefs.putString(this, "color1", "#" + envelope.getHexCode());
                colors[0] = envelope.getColor();
                break;
            case "color2":
                binding.viewColor2.setBackgroundColor(envelope.getColor());
                Prefs.putString(this, "color2", "#" + envelope.getHexCode());
                colors[1] = envelope.getColor();
                break;
            case "color3":
                binding.viewColor3.setBackgroundColor(envelope.getColor());
                Prefs.putString(this, "color3", "#" + envelope.getHexCode());
                colors[2] = envelope.getColor();
                break;
            case "color4":
                binding.viewColor4.setBackgroundColor(envelope.getColor());
                Prefs.putString(this, "color4", "#" + envelope.getHexCode());
                colors[3] = envelope.getColor();
                break;
            case "color5":
                binding.viewColor5.setBackgroundColor(envelope.getColor());
                Prefs.putString(this, "color5", "#" + envelope.getHexCode());
                colors[4] = envelope.getColor();
                break;
            case "color6":
                binding.viewColor6.setBackgroundColor(envelope.getColor());
                Prefs.putString(this, "color6", "#" + envelope.getHexCode());
                colors[5] = envelope.getColor();
                break;
            case "colorBG":
                Prefs.putString(this, "background_color", "#" + envelope.getHexCode());
                Prefs.putInt("background", 0, PreviewActivity.this);
                backgroundType = 0;
                backgroundColor = "#" + envelope.getHexCode();
                binding.backgroundView.setBackgroundSource(backgroundType, backgroundColor, backgroundLink);
                refreshBackground();

                break;
            default:
                break;
        }
        binding.edgeLightView.setColors(colors);
        if (Prefs.getBoolean(Prefs.KEY_SERVICE_RUNNING, this)) {
            Intent intent = new Intent(DisplayUtils.ACTION_CONTROL_WINDOW);
            intent.putExtra("ControlWindow", "Color");
            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
        }
    }

    private static void onColorPickDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Clearing saveSettings before leaving makes onStop skip the finish_ snapshot and its
     * broadcast.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        confirmedExit = true;
        saveSettings = false;
        dialog.dismiss();
        onBackPressed();
    }

    private static void onExitCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Asks for an openable image, limited to JPEG and PNG through EXTRA_MIME_TYPES. The answer
     * arrives in onActivityResult under PICK_IMAGE_REQUEST_CODE.
     */
    private void pickBackground() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeTypes = {"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.prompt_pick_image)), PICK_IMAGE_REQUEST_CODE);
    }

    /**
     * Hides the navigation bar in immersive mode. It is called from onStart, so it is applied
     * again each time the screen returns.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void closeSheet(View view) {
        emojiSheet.dismiss();
    }

    public void loadEmojiAssets() {
        emojiPaths = new ArrayList<>();
        try {
            String[] files = getAssets().list("emoji");
            for (String fileName : files) {
                emojiPaths.add("file:///android_asset/emoji" + File.separator + fileName);
            }
            if (emojiAdapter != null) {
                emojiAdapter.setPaths(emojiPaths);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG in the cache directory, named by the current time in
     * milliseconds, and returns its absolute path. A compression failure shows a toast and returns
     * null; file errors are printed and also return null.
     */
    public String saveBitmapToCache(Bitmap bitmap, Context context) {
        try {
            File cachePath = new File(context.getCacheDir(), Calendar.getInstance().getTimeInMillis() + ".jpg");
            // If a file with that name already exists, it is reused and the stream writes over it.
            if (!cachePath.exists()) {
                cachePath.createNewFile();
            }

            FileOutputStream outputStream = new FileOutputStream(cachePath);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } catch (Exception ignore) {
                Toast.makeText(context, "Unexpected error occurs", Toast.LENGTH_SHORT).show();
                outputStream.flush();
                outputStream.close();
                return null;
            }
            outputStream.flush();
            outputStream.close();
            return cachePath.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sizes the grid to show every row, measuring only item 0 and assuming all items are equally
     * tall. Rows are numItems / numColumns rounded up. Example: 10 items in 3 columns give 4
     * rows, 9 give 3; 3 or fewer items give one row.
     */
    public void setGridHeight(GridView gridView, int numColumns) {
        Adapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int numItems = adapter.getCount();
        View listItem = adapter.getView(0, null, gridView);
        // measure(0, 0) passes UNSPECIFIED specs, so the item reports its natural height.
        listItem.measure(0, 0);
        int itemHeight = listItem.getMeasuredHeight();
        int totalHeight = (numItems > numColumns) ? itemHeight * ((numItems + numColumns - 1) / numColumns) : itemHeight;

        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        // The params are set again so the new height takes effect in the next layout pass.
        layoutParams.height = totalHeight;
        gridView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch delivered to the activity window closes the emoji sheet first, and the event
        // is still handled normally.
        if (emojiSheet.isShowing()) {
            emojiSheet.dismiss();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Overlay result: the service starts only if overlay drawing is now allowed. Image result: the
     * crop panel opens with the preview-size aspect ratio and the bitmap loads on a new thread.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OVERLAY_REQUEST_CODE) {
            if (Settings.canDrawOverlays(this)) {
                startWallpaperService();
            }
        } else if (PICK_IMAGE_REQUEST_CODE == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                String stringUri = data.getData().toString();

                binding.layoutCrop.setVisibility(View.VISIBLE);
                binding.cropImageView.setShowCropOverlay(true);
                // These locals hide the screenWidth field. They hold the preview view's size
                // stored by saveWindowSize on an earlier resume, not the display width.
                int screenWidth = Prefs.getInt("width", this);
                int screenHeight = Prefs.getInt("height", this);
                binding.cropImageView.setAspectRatio(screenWidth, screenHeight);
                // The Glide request is issued off the main thread, and the thread ends once submit
                // returns.
                new Thread(() -> loadBackgroundImage(stringUri)).start();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant while the default-image flag is still set applies the background; a denial
        // does nothing.
        if (requestCode == STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (useDefaultImage) {
                    backgroundType = 1;
                    Prefs.putInt("background", 1, this);
                    binding.backgroundView.setBackgroundSource(backgroundType, backgroundColor, backgroundLink);
                    refreshBackground();
                }
            }
        }
    }

    /**
     * Marks only the tapped item, builds the six colors from it and saves the set. It records the
     * source group as 2 to 4 and the item's position, so setupColorSwatches can restore both on
     * the next start.
     */
    private void onColorSetSelected(AdapterView parent, View view, int i, long l) {
        for (ColorItem item : colorSets) {
            item.setSelected(false);
        }
        colorSets.get(i).setSelected(true);
        colorSetAdapter.notifyDataSetChanged();
        colors = new int[6];
        ColorItem item = (ColorItem) binding.gridView.getItemAtPosition(i);
        colors[0] = Color.parseColor(item.getColor1());
        colors[1] = Color.parseColor(item.getColor2());
        colors[2] = Color.parseColor(item.getColor3());
        colors[3] = Color.parseColor(item.getColor4());
        colors[4] = Color.parseColor(item.getColor5());
        colors[5] = Color.parseColor(item.getColor6());
        binding.edgeLightView.setColors(colors);
        colorSetName = item.getName();
        saveColorSet(item);
        if (binding.radioButtonOne.isChecked()) {
            Prefs.putInt("color_set", 2, PreviewActivity.this);
        } else if (binding.radioButtonTwo.isChecked()) {
            Prefs.putInt("color_set", 3, PreviewActivity.this);
        } else if (binding.radioButtonThree.isChecked()) {
            Prefs.putInt("color_set", 4, PreviewActivity.this);
        }
        // Shares the capped counter with the group listener. After a pick, the next group change
        // no longer restores the saved position.
        if (colorPickCount < 3) {
            colorPickCount++;
        }
        //save item selected
        Prefs.putInt("color_grid_position", i, PreviewActivity.this);
        broadcastColorChange();
    }

    /**
     * Masks off alpha and pads to six hex digits: 0x80FF0000 gives #FF0000, and 0xFF00000A gives
     * #00000A.
     */
    private String toHexColor(int color) {
        return "#" + String.format("%06X", (0xFFFFFF & color));
    }

    /**
     * Writes the set's six colors and its name. loadSettings reads the colors back, and
     * setupColorSwatches reads the name.
     */
    private void saveColorSet(ColorItem item) {
        Prefs.putString(this, "color1", item.getColor1());
        Prefs.putString(this, "color2", item.getColor2());
        Prefs.putString(this, "color3", item.getColor3());
        Prefs.putString(this, "color4", item.getColor4());
        Prefs.putString(this, "color5", item.getColor5());
        Prefs.putString(this, "color6", item.getColor6());
        Prefs.putString(this, "color6", item.getColor6());
        Prefs.putString(this, "color_set_name", item.getName());
    }

    /**
     * Stores the preview view's size, which onActivityResult later uses as the crop aspect ratio.
     */
    private void saveWindowSize() {
        int screenWidth = binding.edgeLightView.getWidth();
        int screenHeight = binding.edgeLightView.getHeight();
        Prefs.putInt("width", screenWidth, this);
        Prefs.putInt("height", screenHeight, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // post delays the read until the view has been laid out, so width and height are not 0 on
        // the first resume.
        binding.edgeLightView.post(() -> saveWindowSize());
    }

    @Override
    public void onStart() {
        super.onStart();
        hideSystemUi();
    }
}
