/*
 * Builds typed references to the child views of the editor panel layout so callers can reach each
 * control through a field instead of repeated lookups. Control flows inflate → inflateAttached →
 * bind → private constructor, and bind can also be called on its own with a root view inflated
 * elsewhere. bind looks up every child by its id from AppResources.ViewIds, in a fixed order, and
 * stops at the first one not found, throwing a NullPointerException that names that id. Once every
 * child is found, it casts the root to RelativeLayout and passes the views by position to the
 * constructor, which stores each one in a public final field. The fields carry different names
 * from the ids they come from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.lededge.AppResources;
import com.elrelin.lededge.views.CustomImage;
import com.elrelin.lededge.views.EdgeLightView;
import com.elrelin.lededge.views.SquareImageView;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Implements the androidx ViewBinding contract through getRoot. The constructor is private, so
 * bind is the only way to obtain an instance. Because every field is final, a binding keeps
 * pointing at the same view objects for its whole life. It does not track later changes to the
 * hierarchy: a child removed from the tree after binding is still held here.
 */
public final class EditorPanelBinding implements ViewBinding {
    /**
     * Root of the inflated layout, cast from the View passed to bind. It is private and exposed
     * only through getRoot, which returns it as a RelativeLayout.
     */
    @NonNull private final RelativeLayout rootView;
    /**
     * Filled from the checkBoxOne id. This and the next three fields are typed CheckBox, so they
     * expose checked-state calls rather than RadioGroup behaviour, despite the names they carry
     * here.
     */
    @NonNull public final CheckBox radioHoleCircle;
    @NonNull public final CheckBox radioHoleRound;
    @NonNull public final CheckBox radioInfinityU;
    @NonNull public final CheckBox radioInfinityV;
    /**
     * Filled from the edgeLightView id and kept under the same name; its behaviour lives in the
     * app's own view class, not here.
     */
    @NonNull public final EdgeLightView edgeLightView;
    @NonNull public final GridView gridView;
    /**
     * Filled from the customImage id; the field name differs from the id, so searches for the id
     * in layout code will not find this field by name.
     */
    @NonNull public final CustomImage backgroundView;
    /**
     * viewColor1 through viewColor6 are filled, in order, from the squareImageOne through
     * squareImageSix ids. The field number matches the id's position: viewColor3 comes from
     * squareImageThree.
     */
    @NonNull public final SquareImageView viewColor1;
    @NonNull public final SquareImageView viewColor2;
    @NonNull public final SquareImageView viewColor3;
    @NonNull public final SquareImageView viewColor4;
    @NonNull public final SquareImageView viewColor5;
    @NonNull public final SquareImageView viewColor6;
    @NonNull public final ImageView imageViewOne;
    /**
     * Filled from the cropImageView id, a view type from the cropper library imported above. In
     * the constructor's parameter list it sits between imageViewOne and imageViewTwo, and bind's
     * call must keep that position.
     */
    @NonNull public final CropImageView cropImageView;
    @NonNull public final ImageView imageViewTwo;
    @NonNull public final ImageView imageViewThree;
    @NonNull public final ImageView imageViewFour;
    @NonNull public final ImageView imageViewFive;
    @NonNull public final ImageView imageViewSix;
    @NonNull public final ImageView imageViewSeven;
    @NonNull public final ImageView imageViewEight;
    @NonNull public final ImageView imageViewNine;
    @NonNull public final ImageView imageViewTen;
    @NonNull public final ImageView imageViewEleven;
    @NonNull public final ImageView imageViewTwelve;
    @NonNull public final ImageView imageViewThirteen;
    /**
     * layoutCrop, layoutHole, layoutHoleRound, layoutInfinity and layoutNotch are filled, in that
     * order, from the linearLayoutOne through linearLayoutFive ids.
     */
    @NonNull public final LinearLayout layoutCrop;
    @NonNull public final LinearLayout layoutHole;
    @NonNull public final LinearLayout layoutHoleRound;
    @NonNull public final LinearLayout layoutInfinity;
    @NonNull public final LinearLayout layoutNotch;
    /**
     * linearLayoutSix through linearLayoutTen keep the names of the ids they are filled from,
     * unlike the five layouts above.
     */
    @NonNull public final LinearLayout linearLayoutSix;
    @NonNull public final LinearLayout linearLayoutSeven;
    @NonNull public final LinearLayout linearLayoutEight;
    @NonNull public final LinearLayout linearLayoutNine;
    @NonNull public final LinearLayout linearLayoutTen;
    /**
     * The four radio buttons and the radioGroup below are separate fields. Whether the buttons sit
     * inside that group is decided by the layout, not by this class.
     */
    @NonNull public final RadioButton radioButtonOne;
    @NonNull public final RadioButton radioButtonTwo;
    @NonNull public final RadioButton radioButtonThree;
    @NonNull public final RadioButton radioButtonFour;
    @NonNull public final RadioGroup radioGroup;
    /**
     * The eighteen SeekBar fields, from seekBarSize down to seekBarNotchRadiusBottom, are filled
     * in declaration order from the seekBarOne through seekBarEighteen ids. For example,
     * seekBarHoleX is the fifth and comes from seekBarFive.
     */
    @NonNull public final SeekBar seekBarSize;
    @NonNull public final SeekBar seekBarSpeed;
    @NonNull public final SeekBar seekBarTop;
    @NonNull public final SeekBar seekBarBottom;
    @NonNull public final SeekBar seekBarHoleX;
    @NonNull public final SeekBar seekBarHoleY;
    @NonNull public final SeekBar seekBarHoleRadius;
    @NonNull public final SeekBar seekBarHoleRadiusY;
    @NonNull public final SeekBar seekBarHoleCorner;
    @NonNull public final SeekBar seekBarInfinityWidth;
    @NonNull public final SeekBar seekBarInfinityHeight;
    @NonNull public final SeekBar seekBarInfinityRadius;
    @NonNull public final SeekBar seekBarInfinityRadiusBottom;
    @NonNull public final SeekBar seekBarNotchTop;
    @NonNull public final SeekBar seekBarNotchBottom;
    @NonNull public final SeekBar seekBarNotchHeight;
    @NonNull public final SeekBar seekBarNotchRadiusTop;
    @NonNull public final SeekBar seekBarNotchRadiusBottom;
    @NonNull public final ScrollView scrollView;
    /**
     * switchHole, switchInfinity and switchNotch are filled, in that order, from the switchOne,
     * switchTwo and switchThree ids.
     */
    @NonNull public final Switch switchHole;
    @NonNull public final Switch switchInfinity;
    @NonNull public final Switch switchNotch;
    /**
     * The nineteen text fields from textSize to textNotchRadiusBottom are filled in declaration
     * order from the textViewOne through textViewNineteen ids. For example, textHoleShape is the
     * fifth and comes from textViewFive.
     */
    @NonNull public final TextView textSize;
    @NonNull public final TextView textSpeed;
    @NonNull public final TextView textTop;
    @NonNull public final TextView textBottom;
    @NonNull public final TextView textHoleShape;
    @NonNull public final TextView textHoleX;
    @NonNull public final TextView textHoleY;
    @NonNull public final TextView textHoleRadius;
    @NonNull public final TextView textHoleRadiusY;
    @NonNull public final TextView textHoleCorner;
    @NonNull public final TextView textInfinityWidth;
    @NonNull public final TextView textInfinityHeight;
    @NonNull public final TextView textInfinityRadius;
    @NonNull public final TextView textInfinityRadiusBottom;
    @NonNull public final TextView textNotchTop;
    @NonNull public final TextView textNotchBottom;
    @NonNull public final TextView textNotchHeight;
    @NonNull public final TextView textNotchRadiusTop;
    @NonNull public final TextView textNotchRadiusBottom;
    /**
     * labelHoleCorner and labelInfinityRadiusBottom are filled from the textViewTwenty and
     * textViewTwentyOne ids.
     */
    @NonNull public final TextView labelHoleCorner;
    @NonNull public final TextView labelInfinityRadiusBottom;
    /**
     * btnBack, btnCancelCrop, btnCropDone and btnEmoji are filled from the textViewTwentyTwo
     * through textViewTwentyFive ids. They are typed TextView, so callers work with them through
     * TextView and View methods, such as setting a click listener.
     */
    @NonNull public final TextView btnBack;
    @NonNull public final TextView btnCancelCrop;
    @NonNull public final TextView btnCropDone;
    @NonNull public final TextView btnEmoji;

    /**
     * Takes the root plus one parameter per field, purely by position. Many neighbouring
     * parameters share a type, so swapping two SeekBar or TextView arguments in bind's call would
     * still compile and would quietly attach a control to the wrong field. The parameter list, the
     * assignments below and bind's argument list must therefore be changed together. No checks are
     * made here, because bind has already confirmed that every view is non-null.
     */
    private EditorPanelBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBoxOne,
            @NonNull CheckBox checkBoxTwo, @NonNull CheckBox checkBoxThree,
            @NonNull CheckBox checkBoxFour, @NonNull EdgeLightView edgeLightView,
            @NonNull GridView gridView, @NonNull CustomImage customImage,
            @NonNull SquareImageView squareImageOne, @NonNull SquareImageView squareImageTwo,
            @NonNull SquareImageView squareImageThree, @NonNull SquareImageView squareImageFour,
            @NonNull SquareImageView squareImageFive, @NonNull SquareImageView squareImageSix,
            @NonNull ImageView imageViewOne, @NonNull CropImageView cropImageView,
            @NonNull ImageView imageViewTwo, @NonNull ImageView imageViewThree,
            @NonNull ImageView imageViewFour, @NonNull ImageView imageViewFive,
            @NonNull ImageView imageViewSix, @NonNull ImageView imageViewSeven,
            @NonNull ImageView imageViewEight, @NonNull ImageView imageViewNine,
            @NonNull ImageView imageViewTen, @NonNull ImageView imageViewEleven,
            @NonNull ImageView imageViewTwelve, @NonNull ImageView imageViewThirteen,
            @NonNull LinearLayout linearLayoutOne, @NonNull LinearLayout linearLayoutTwo,
            @NonNull LinearLayout linearLayoutThree, @NonNull LinearLayout linearLayoutFour,
            @NonNull LinearLayout linearLayoutFive, @NonNull LinearLayout linearLayoutSix,
            @NonNull LinearLayout linearLayoutSeven, @NonNull LinearLayout linearLayoutEight,
            @NonNull LinearLayout linearLayoutNine, @NonNull LinearLayout linearLayoutTen,
            @NonNull RadioButton radioButtonOne, @NonNull RadioButton radioButtonTwo,
            @NonNull RadioButton radioButtonThree, @NonNull RadioButton radioButtonFour,
            @NonNull RadioGroup radioGroup, @NonNull SeekBar seekBarOne,
            @NonNull SeekBar seekBarTwo, @NonNull SeekBar seekBarThree,
            @NonNull SeekBar seekBarFour, @NonNull SeekBar seekBarFive, @NonNull SeekBar seekBarSix,
            @NonNull SeekBar seekBarSeven, @NonNull SeekBar seekBarEight,
            @NonNull SeekBar seekBarNine, @NonNull SeekBar seekBarTen,
            @NonNull SeekBar seekBarEleven, @NonNull SeekBar seekBarTwelve,
            @NonNull SeekBar seekBarThirteen, @NonNull SeekBar seekBarFourteen,
            @NonNull SeekBar seekBarFifteen, @NonNull SeekBar seekBarSixteen,
            @NonNull SeekBar seekBarSeventeen, @NonNull SeekBar seekBarEighteen,
            @NonNull ScrollView scrollView, @NonNull Switch switchOne, @NonNull Switch switchTwo,
            @NonNull Switch switchThree, @NonNull TextView textViewOne, @NonNull TextView textViewTwo,
            @NonNull TextView textViewThree, @NonNull TextView textViewFour,
            @NonNull TextView textViewFive, @NonNull TextView textViewSix,
            @NonNull TextView textViewSeven, @NonNull TextView textViewEight,
            @NonNull TextView textViewNine, @NonNull TextView textViewTen,
            @NonNull TextView textViewEleven, @NonNull TextView textViewTwelve,
            @NonNull TextView textViewThirteen, @NonNull TextView textViewFourteen,
            @NonNull TextView textViewFifteen, @NonNull TextView textViewSixteen,
            @NonNull TextView textViewSeventeen, @NonNull TextView textViewEighteen,
            @NonNull TextView textViewNineteen, @NonNull TextView textViewTwenty,
            @NonNull TextView textViewTwentyOne, @NonNull TextView textViewTwentyTwo,
            @NonNull TextView textViewTwentyThree, @NonNull TextView textViewTwentyFour,
            @NonNull TextView textViewTwentyFive) {
        // Each parameter is assigned to exactly one field and every field is assigned once, which
        // the final modifiers require before the constructor returns.
        this.rootView = rootView;
        // The four CheckBox parameters become radioHoleCircle, radioHoleRound, radioInfinityU and
        // radioInfinityV, in that order. Reordering these lines changes which checkbox each name
        // refers to.
        this.radioHoleCircle = checkBoxOne;
        this.radioHoleRound = checkBoxTwo;
        this.radioInfinityU = checkBoxThree;
        this.radioInfinityV = checkBoxFour;
        this.edgeLightView = edgeLightView;
        this.gridView = gridView;
        // The customImage parameter is renamed here. This is the only place that links the
        // customImage id to the backgroundView field.
        this.backgroundView = customImage;
        // The position of each square image decides its colour slot. For example, squareImageSix
        // ends up as viewColor6.
        this.viewColor1 = squareImageOne;
        this.viewColor2 = squareImageTwo;
        this.viewColor3 = squareImageThree;
        this.viewColor4 = squareImageFour;
        this.viewColor5 = squareImageFive;
        this.viewColor6 = squareImageSix;
        // imageViewOne is assigned before cropImageView and imageViewTwo, mirroring the parameter
        // order so the two lists are easy to compare.
        this.imageViewOne = imageViewOne;
        this.cropImageView = cropImageView;
        this.imageViewTwo = imageViewTwo;
        this.imageViewThree = imageViewThree;
        this.imageViewFour = imageViewFour;
        this.imageViewFive = imageViewFive;
        this.imageViewSix = imageViewSix;
        this.imageViewSeven = imageViewSeven;
        this.imageViewEight = imageViewEight;
        this.imageViewNine = imageViewNine;
        this.imageViewTen = imageViewTen;
        this.imageViewEleven = imageViewEleven;
        this.imageViewTwelve = imageViewTwelve;
        this.imageViewThirteen = imageViewThirteen;
        // The first five LinearLayout parameters take new names here. The last five keep their
        // parameter names in the assignments that follow.
        this.layoutCrop = linearLayoutOne;
        this.layoutHole = linearLayoutTwo;
        this.layoutHoleRound = linearLayoutThree;
        this.layoutInfinity = linearLayoutFour;
        this.layoutNotch = linearLayoutFive;
        this.linearLayoutSix = linearLayoutSix;
        this.linearLayoutSeven = linearLayoutSeven;
        this.linearLayoutEight = linearLayoutEight;
        this.linearLayoutNine = linearLayoutNine;
        this.linearLayoutTen = linearLayoutTen;
        // The radio buttons and radioGroup keep their parameter names, so no mapping needs to be
        // kept in sync for them.
        this.radioButtonOne = radioButtonOne;
        this.radioButtonTwo = radioButtonTwo;
        this.radioButtonThree = radioButtonThree;
        this.radioButtonFour = radioButtonFour;
        this.radioGroup = radioGroup;
        // The SeekBar mapping runs from seekBarOne to seekBarEighteen. Inserting a new bar in the
        // middle shifts every later assignment unless the ids, the parameters and these lines are
        // updated together.
        this.seekBarSize = seekBarOne;
        this.seekBarSpeed = seekBarTwo;
        this.seekBarTop = seekBarThree;
        this.seekBarBottom = seekBarFour;
        this.seekBarHoleX = seekBarFive;
        this.seekBarHoleY = seekBarSix;
        this.seekBarHoleRadius = seekBarSeven;
        this.seekBarHoleRadiusY = seekBarEight;
        this.seekBarHoleCorner = seekBarNine;
        this.seekBarInfinityWidth = seekBarTen;
        this.seekBarInfinityHeight = seekBarEleven;
        this.seekBarInfinityRadius = seekBarTwelve;
        this.seekBarInfinityRadiusBottom = seekBarThirteen;
        this.seekBarNotchTop = seekBarFourteen;
        this.seekBarNotchBottom = seekBarFifteen;
        this.seekBarNotchHeight = seekBarSixteen;
        this.seekBarNotchRadiusTop = seekBarSeventeen;
        this.seekBarNotchRadiusBottom = seekBarEighteen;
        this.scrollView = scrollView;
        // The switch order here fixes which id backs switchHole, switchInfinity and switchNotch.
        this.switchHole = switchOne;
        this.switchInfinity = switchTwo;
        this.switchNotch = switchThree;
        // textViewOne through textViewNineteen map in order onto the text fields. textViewEight,
        // for example, becomes textHoleRadius.
        this.textSize = textViewOne;
        this.textSpeed = textViewTwo;
        this.textTop = textViewThree;
        this.textBottom = textViewFour;
        this.textHoleShape = textViewFive;
        this.textHoleX = textViewSix;
        this.textHoleY = textViewSeven;
        this.textHoleRadius = textViewEight;
        this.textHoleRadiusY = textViewNine;
        this.textHoleCorner = textViewTen;
        this.textInfinityWidth = textViewEleven;
        this.textInfinityHeight = textViewTwelve;
        this.textInfinityRadius = textViewThirteen;
        this.textInfinityRadiusBottom = textViewFourteen;
        this.textNotchTop = textViewFifteen;
        this.textNotchBottom = textViewSixteen;
        this.textNotchHeight = textViewSeventeen;
        this.textNotchRadiusTop = textViewEighteen;
        this.textNotchRadiusBottom = textViewNineteen;
        // textViewTwenty and textViewTwentyOne become the two label fields.
        this.labelHoleCorner = textViewTwenty;
        this.labelInfinityRadiusBottom = textViewTwentyOne;
        // The last four TextView parameters become the button fields. A button added to the layout
        // needs a new parameter, field, assignment and lookup in bind.
        this.btnBack = textViewTwentyTwo;
        this.btnCancelCrop = textViewTwentyThree;
        this.btnCropDone = textViewTwentyFour;
        this.btnEmoji = textViewTwentyFive;
    }

    /**
     * Satisfies ViewBinding. The return type is narrowed from View to RelativeLayout through
     * Java's covariant overriding, so callers receive the concrete root type without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent. The root therefore gets no LayoutParams generated from a parent,
     * and the caller must attach it itself, for example with setContentView or addView.
     */
    @NonNull
    public static EditorPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent combined with attachToParent false means inflateAttached never reaches
        // parent.addView, so the null parent is never dereferenced.
        return inflateAttached(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
     * throws a NullPointerException. When parent is given but attachToParent is false, the parent
     * is used only so the inflater can create matching LayoutParams for the root, and the view is
     * not added to it.
     */
    @NonNull
    public static EditorPanelBinding inflateAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the new layout root itself rather than
        // the parent. With true, LayoutInflater would return the parent, and bind would then
        // search the wrong view.
        View root = inflater.inflate(AppResources.LayoutIds.editorPanel, parent, false);
        // Attaching is done by hand after inflation. The root is added to parent at the end of its
        // children, carrying the LayoutParams the inflater generated from that parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a failing bind still leaves the root attached to
        // the parent when attachToParent was true.
        return bind(root);
    }

    /**
     * Fails rather than returning a partial binding: either all child lookups succeed and a
     * complete instance is returned, or an exception is thrown. The variable id always holds the
     * most recent id tried, so the exception can name the child that was missing. Each lookup
     * assigns its result straight to a typed local. If an id exists but points at a view of
     * another class, the cast inserted for that assignment throws ClassCastException, which
     * escapes before the missing-id message is built.
     */
    @NonNull
    public static EditorPanelBinding bind(@NonNull View rootView) {
        // Every child is required; the first one not found breaks out to the exception below.
        int id;
        // A labeled block stands in for nested ifs. Any break missingId jumps directly to the
        // statements after the block, and the only path that skips them is the return at the end
        // of the block. Java keeps labels in a separate namespace, so this label does not clash
        // with the String local of the same name further down.
        missingId: {
            // The lookups run in the same order as the constructor's parameters. When several ids
            // are missing, only the earliest in this order is reported. For example, if both
            // seekBarThree and textViewOne are absent, the message names seekBarThree.
            id = AppResources.ViewIds.checkBoxOne;
            CheckBox checkBoxOne = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxOne == null) {
                break missingId;
            }

            id = AppResources.ViewIds.checkBoxTwo;
            CheckBox checkBoxTwo = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxTwo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.checkBoxThree;
            CheckBox checkBoxThree = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxThree == null) {
                break missingId;
            }

            id = AppResources.ViewIds.checkBoxFour;
            CheckBox checkBoxFour = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxFour == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edgeLightView;
            EdgeLightView edgeLightView = ViewBindings.findChildViewById(rootView, id);
            if (edgeLightView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.gridView;
            GridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            // The view found under the customImage id is later stored as backgroundView. The
            // lookup uses the id, not the field name.
            id = AppResources.ViewIds.customImage;
            CustomImage customImage = ViewBindings.findChildViewById(rootView, id);
            if (customImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.squareImageOne;
            SquareImageView squareImageOne = ViewBindings.findChildViewById(rootView, id);
            if (squareImageOne == null) {
                break missingId;
            }

            id = AppResources.ViewIds.squareImageTwo;
            SquareImageView squareImageTwo = ViewBindings.findChildViewById(rootView, id);
            if (squareImageTwo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.squareImageThree;
            SquareImageView squareImageThree = ViewBindings.findChildViewById(rootView, id);
            if (squareImageThree == null) {
                break missingId;
            }

            id = AppResources.ViewIds.squareImageFour;
            SquareImageView squareImageFour = ViewBindings.findChildViewById(rootView, id);
            if (squareImageFour == null) {
                break missingId;
            }

            id = AppResources.ViewIds.squareImageFive;
            SquareImageView squareImageFive = ViewBindings.findChildViewById(rootView, id);
            if (squareImageFive == null) {
                break missingId;
            }

            id = AppResources.ViewIds.squareImageSix;
            SquareImageView squareImageSix = ViewBindings.findChildViewById(rootView, id);
            if (squareImageSix == null) {
                break missingId;
            }

            // imageViewOne is looked up before cropImageView, and imageViewTwo after it, matching
            // the constructor's parameter order.
            id = AppResources.ViewIds.imageViewOne;
            ImageView imageViewOne = ViewBindings.findChildViewById(rootView, id);
            if (imageViewOne == null) {
                break missingId;
            }

            id = AppResources.ViewIds.cropImageView;
            CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imageViewTwo;
            ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTwo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imageViewThree;
            ImageView imageViewThree = ViewBindings.findChildViewById(rootView, id);
            if (imageViewThree == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imageViewFour;
            ImageView imageViewFour = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFour == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imageViewFive;
            ImageView imageViewFive = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFive == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imageViewSix;
            ImageView imageViewSix = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSix == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imageViewSeven;
            ImageView imageViewSeven = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSeven == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imageViewEight;
            ImageView imageViewEight = ViewBindings.findChildViewById(rootView, id);
            if (imageViewEight == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imageViewNine;
            ImageView imageViewNine = ViewBindings.findChildViewById(rootView, id);
            if (imageViewNine == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imageViewTen;
            ImageView imageViewTen = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imageViewEleven;
            ImageView imageViewEleven = ViewBindings.findChildViewById(rootView, id);
            if (imageViewEleven == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imageViewTwelve;
            ImageView imageViewTwelve = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTwelve == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imageViewThirteen;
            ImageView imageViewThirteen = ViewBindings.findChildViewById(rootView, id);
            if (imageViewThirteen == null) {
                break missingId;
            }

            // The ten LinearLayout lookups follow. The first five feed the renamed layout fields,
            // and the other five keep their names.
            id = AppResources.ViewIds.linearLayoutOne;
            LinearLayout linearLayoutOne = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutOne == null) {
                break missingId;
            }

            id = AppResources.ViewIds.linearLayoutTwo;
            LinearLayout linearLayoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutTwo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.linearLayoutThree;
            LinearLayout linearLayoutThree = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutThree == null) {
                break missingId;
            }

            id = AppResources.ViewIds.linearLayoutFour;
            LinearLayout linearLayoutFour = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutFour == null) {
                break missingId;
            }

            id = AppResources.ViewIds.linearLayoutFive;
            LinearLayout linearLayoutFive = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutFive == null) {
                break missingId;
            }

            id = AppResources.ViewIds.linearLayoutSix;
            LinearLayout linearLayoutSix = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutSix == null) {
                break missingId;
            }

            id = AppResources.ViewIds.linearLayoutSeven;
            LinearLayout linearLayoutSeven = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutSeven == null) {
                break missingId;
            }

            id = AppResources.ViewIds.linearLayoutEight;
            LinearLayout linearLayoutEight = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutEight == null) {
                break missingId;
            }

            id = AppResources.ViewIds.linearLayoutNine;
            LinearLayout linearLayoutNine = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutNine == null) {
                break missingId;
            }

            id = AppResources.ViewIds.linearLayoutTen;
            LinearLayout linearLayoutTen = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutTen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.radioButtonOne;
            RadioButton radioButtonOne = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonOne == null) {
                break missingId;
            }

            id = AppResources.ViewIds.radioButtonTwo;
            RadioButton radioButtonTwo = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonTwo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.radioButtonThree;
            RadioButton radioButtonThree = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonThree == null) {
                break missingId;
            }

            id = AppResources.ViewIds.radioButtonFour;
            RadioButton radioButtonFour = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonFour == null) {
                break missingId;
            }

            // radioGroup is looked up after the four radio buttons. The buttons are found
            // independently, whether or not they sit inside it.
            id = AppResources.ViewIds.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            // The eighteen SeekBar lookups run from seekBarOne to seekBarEighteen. Their order
            // here must match the order in which the constructor assigns them to the seekBar
            // fields.
            id = AppResources.ViewIds.seekBarOne;
            SeekBar seekBarOne = ViewBindings.findChildViewById(rootView, id);
            if (seekBarOne == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarTwo;
            SeekBar seekBarTwo = ViewBindings.findChildViewById(rootView, id);
            if (seekBarTwo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarThree;
            SeekBar seekBarThree = ViewBindings.findChildViewById(rootView, id);
            if (seekBarThree == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarFour;
            SeekBar seekBarFour = ViewBindings.findChildViewById(rootView, id);
            if (seekBarFour == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarFive;
            SeekBar seekBarFive = ViewBindings.findChildViewById(rootView, id);
            if (seekBarFive == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarSix;
            SeekBar seekBarSix = ViewBindings.findChildViewById(rootView, id);
            if (seekBarSix == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarSeven;
            SeekBar seekBarSeven = ViewBindings.findChildViewById(rootView, id);
            if (seekBarSeven == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarEight;
            SeekBar seekBarEight = ViewBindings.findChildViewById(rootView, id);
            if (seekBarEight == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarNine;
            SeekBar seekBarNine = ViewBindings.findChildViewById(rootView, id);
            if (seekBarNine == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarTen;
            SeekBar seekBarTen = ViewBindings.findChildViewById(rootView, id);
            if (seekBarTen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarEleven;
            SeekBar seekBarEleven = ViewBindings.findChildViewById(rootView, id);
            if (seekBarEleven == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarTwelve;
            SeekBar seekBarTwelve = ViewBindings.findChildViewById(rootView, id);
            if (seekBarTwelve == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarThirteen;
            SeekBar seekBarThirteen = ViewBindings.findChildViewById(rootView, id);
            if (seekBarThirteen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarFourteen;
            SeekBar seekBarFourteen = ViewBindings.findChildViewById(rootView, id);
            if (seekBarFourteen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarFifteen;
            SeekBar seekBarFifteen = ViewBindings.findChildViewById(rootView, id);
            if (seekBarFifteen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarSixteen;
            SeekBar seekBarSixteen = ViewBindings.findChildViewById(rootView, id);
            if (seekBarSixteen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarSeventeen;
            SeekBar seekBarSeventeen = ViewBindings.findChildViewById(rootView, id);
            if (seekBarSeventeen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBarEighteen;
            SeekBar seekBarEighteen = ViewBindings.findChildViewById(rootView, id);
            if (seekBarEighteen == null) {
                break missingId;
            }

            // scrollView is looked up between the SeekBars and the Switches, matching its place in
            // the constructor's parameter list.
            id = AppResources.ViewIds.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.switchOne;
            Switch switchOne = ViewBindings.findChildViewById(rootView, id);
            if (switchOne == null) {
                break missingId;
            }

            id = AppResources.ViewIds.switchTwo;
            Switch switchTwo = ViewBindings.findChildViewById(rootView, id);
            if (switchTwo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.switchThree;
            Switch switchThree = ViewBindings.findChildViewById(rootView, id);
            if (switchThree == null) {
                break missingId;
            }

            // The twenty-five TextView lookups follow. The first nineteen feed the text fields,
            // the next two the labels and the last four the button fields.
            id = AppResources.ViewIds.textViewOne;
            TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
            if (textViewOne == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewTwo;
            TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (textViewTwo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewThree;
            TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
            if (textViewThree == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewFour;
            TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
            if (textViewFour == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewFive;
            TextView textViewFive = ViewBindings.findChildViewById(rootView, id);
            if (textViewFive == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewSix;
            TextView textViewSix = ViewBindings.findChildViewById(rootView, id);
            if (textViewSix == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewSeven;
            TextView textViewSeven = ViewBindings.findChildViewById(rootView, id);
            if (textViewSeven == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewEight;
            TextView textViewEight = ViewBindings.findChildViewById(rootView, id);
            if (textViewEight == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewNine;
            TextView textViewNine = ViewBindings.findChildViewById(rootView, id);
            if (textViewNine == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewTen;
            TextView textViewTen = ViewBindings.findChildViewById(rootView, id);
            if (textViewTen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewEleven;
            TextView textViewEleven = ViewBindings.findChildViewById(rootView, id);
            if (textViewEleven == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewTwelve;
            TextView textViewTwelve = ViewBindings.findChildViewById(rootView, id);
            if (textViewTwelve == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewThirteen;
            TextView textViewThirteen = ViewBindings.findChildViewById(rootView, id);
            if (textViewThirteen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewFourteen;
            TextView textViewFourteen = ViewBindings.findChildViewById(rootView, id);
            if (textViewFourteen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewFifteen;
            TextView textViewFifteen = ViewBindings.findChildViewById(rootView, id);
            if (textViewFifteen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewSixteen;
            TextView textViewSixteen = ViewBindings.findChildViewById(rootView, id);
            if (textViewSixteen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewSeventeen;
            TextView textViewSeventeen = ViewBindings.findChildViewById(rootView, id);
            if (textViewSeventeen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewEighteen;
            TextView textViewEighteen = ViewBindings.findChildViewById(rootView, id);
            if (textViewEighteen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewNineteen;
            TextView textViewNineteen = ViewBindings.findChildViewById(rootView, id);
            if (textViewNineteen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewTwenty;
            TextView textViewTwenty = ViewBindings.findChildViewById(rootView, id);
            if (textViewTwenty == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewTwentyOne;
            TextView textViewTwentyOne = ViewBindings.findChildViewById(rootView, id);
            if (textViewTwentyOne == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewTwentyTwo;
            TextView textViewTwentyTwo = ViewBindings.findChildViewById(rootView, id);
            if (textViewTwentyTwo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewTwentyThree;
            TextView textViewTwentyThree = ViewBindings.findChildViewById(rootView, id);
            if (textViewTwentyThree == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textViewTwentyFour;
            TextView textViewTwentyFour = ViewBindings.findChildViewById(rootView, id);
            if (textViewTwentyFour == null) {
                break missingId;
            }

            // Last lookup. If it succeeds, every variable declared in the block is non-null, which
            // the constructor's NonNull parameters rely on.
            id = AppResources.ViewIds.textViewTwentyFive;
            TextView textViewTwentyFive = ViewBindings.findChildViewById(rootView, id);
            if (textViewTwentyFive == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after all children are found. A root of
            // another type therefore passes every lookup and then fails here with
            // ClassCastException rather than the missing-id exception. The argument order must
            // match the constructor exactly.
            return new EditorPanelBinding((RelativeLayout) rootView, checkBoxOne, checkBoxTwo,
                    checkBoxThree, checkBoxFour, edgeLightView, gridView, customImage,
                    squareImageOne, squareImageTwo, squareImageThree, squareImageFour,
                    squareImageFive, squareImageSix, imageViewOne, cropImageView, imageViewTwo,
                    imageViewThree, imageViewFour, imageViewFive, imageViewSix, imageViewSeven,
                    imageViewEight, imageViewNine, imageViewTen, imageViewEleven, imageViewTwelve,
                    imageViewThirteen, linearLayoutOne, linearLayoutTwo, linearLayoutThree,
                    linearLayoutFour, linearLayoutFive, linearLayoutSix, linearLayoutSeven,
                    linearLayoutEight, linearLayoutNine, linearLayoutTen, radioButtonOne,
                    radioButtonTwo, radioButtonThree, radioButtonFour, radioGroup, seekBarOne,
                    seekBarTwo, seekBarThree, seekBarFour, seekBarFive, seekBarSix, seekBarSeven,
                    seekBarEight, seekBarNine, seekBarTen, seekBarEleven, seekBarTwelve,
                    seekBarThirteen, seekBarFourteen, seekBarFifteen, seekBarSixteen,
                    seekBarSeventeen, seekBarEighteen, scrollView, switchOne, switchTwo,
                    switchThree, textViewOne, textViewTwo, textViewThree, textViewFour,
                    textViewFive, textViewSix, textViewSeven, textViewEight, textViewNine,
                    textViewTen, textViewEleven, textViewTwelve, textViewThirteen,
                    textViewFourteen, textViewFifteen, textViewSixteen, textViewSeventeen,
                    textViewEighteen, textViewNineteen, textViewTwenty, textViewTwentyOne,
                    textViewTwentyTwo, textViewTwentyThree, textViewTwentyFour, textViewTwentyFive);
        }
        // Reached only through a break, so id has always been assigned by then, which satisfies
        // Java's definite-assignment rule. getResourceName turns the numeric id into its
        // package:type/entry name for the message. For an id with no matching resource it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a missing view with NullPointerException rather than a checked exception, so
        // callers of bind, inflate and inflateAttached need no throws clause or catch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
