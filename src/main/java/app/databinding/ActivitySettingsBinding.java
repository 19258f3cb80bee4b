/*
 * Gives typed, direct references to the views of the activity_settings layout, so activity code
 * reads fields instead of searching the tree itself. A caller gets an instance from one of the
 * inflate overloads, which inflate that layout and hand its root to bind, or calls bind on a view
 * tree that is already inflated. bind looks up each id below the root in a fixed order. When all
 * lookups succeed it builds the binding through the private constructor; at the first id it cannot
 * find it throws a NullPointerException naming that id. Once built, the binding only hands out the
 * references it was given and changes nothing in the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.tormezo.MyBannerView;
import com.elrelin.colordialer.R;
import com.elrelin.commons.views.GradientBorderView;
import com.elrelin.commons.views.MySwitchCompat;
import com.elrelin.commons.views.MyTextView;
import com.elrelin.commons.views.SettingImageView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The constructor is private, so instances come only from the static factories below. Each
 * instance is tied to one inflated tree and its fields point into that tree, so a fresh inflation
 * needs a fresh binding.
 */
public final class ActivitySettingsBinding implements ViewBinding {

    /**
     * Root of the bound tree and the value getRoot returns. bind casts the view it receives to
     * FrameLayout, so the layout's outermost element has to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound to the appbar id. This is the first lookup in bind, so when several ids are absent the
     * error names this one before any later one.
     */
    @NonNull
    public final AppBarLayout appbar;

    /**
     * Bound to the banner id. bind assigns the lookup result to a MyBannerView local, so a view of
     * another class under this id fails with a ClassCastException during binding rather than at
     * first use.
     */
    @NonNull
    public final MyBannerView banner;

    /**
     * The field name is the camelCase form of the snake_case id img_always_show_fullscreen. The
     * other img fields of type SettingImageView follow the same mapping to their ids.
     */
    @NonNull
    public final SettingImageView imgAlwaysShowFullscreen;

    /**
     * This field differs from its neighbours: it is an AppCompatImageView, and its id is spelled
     * imgBackground rather than in snake_case. Renaming the id in the layout therefore means
     * editing this exact lookup in bind.
     */
    @NonNull
    public final AppCompatImageView imgBackground;

    @NonNull
    public final SettingImageView imgBlockNumber;

    @NonNull
    public final SettingImageView imgChangeBackground;

    @NonNull
    public final SettingImageView imgChangeDateTime;

    @NonNull
    public final SettingImageView imgCustomCallTheme;

    @NonNull
    public final SettingImageView imgCustomizeSetting;

    @NonNull
    public final SettingImageView imgFlashAlert;

    @NonNull
    public final SettingImageView imgFontSize;

    /**
     * Bound to img_group_call, while the matching switch and holder fields use the longer
     * group_subsequent_calls ids. Field names alone do not pair an image with its row.
     */
    @NonNull
    public final SettingImageView imgGroupCall;

    @NonNull
    public final SettingImageView imgPhoneSetting;

    @NonNull
    public final SettingImageView imgSettingPro;

    @NonNull
    public final SettingImageView imgSettingTheme;

    @NonNull
    public final SettingImageView imgSound;

    @NonNull
    public final SettingImageView imgSpeedDial;

    @NonNull
    public final SettingImageView imgStartSurname;

    @NonNull
    public final SettingImageView imgTabSetting;

    /**
     * Bound to img_user_english. Its row container is settingsUseEnglishHolder, which has no
     * switch or text field of the same prefix.
     */
    @NonNull
    public final SettingImageView imgUserEnglish;

    /**
     * Kept as a LinearLayout, as is llContainerManager, so callers can use LinearLayout methods on
     * these containers without casting.
     */
    @NonNull
    public final LinearLayout llContainerFeatureDialer;

    @NonNull
    public final LinearLayout llContainerManager;

    /**
     * Switch bound to settings_always_show_fullscreen. Its holder below is a separate
     * RelativeLayout lookup, so both ids must be present for bind to succeed.
     */
    @NonNull
    public final MySwitchCompat settingsAlwaysShowFullscreen;

    @NonNull
    public final RelativeLayout settingsAlwaysShowFullscreenHolder;

    /**
     * Unlike most settings* names without a suffix, this one is the RelativeLayout container, and
     * the text lives in settingsChangeBackgroundLabel. settingsCustomCallTheme and settingsSound
     * use the same container-plus-label split.
     */
    @NonNull
    public final RelativeLayout settingsChangeBackground;

    @NonNull
    public final MyTextView settingsChangeBackgroundLabel;

    /**
     * Here the unsuffixed name is a MyTextView and the Holder suffix marks the container, the
     * reverse of the settingsChangeBackground pair. Check the declared type, not the prefix, to
     * know which field is the container.
     */
    @NonNull
    public final MyTextView settingsChangeDateTimeFormat;

    @NonNull
    public final RelativeLayout settingsChangeDateTimeFormatHolder;

    @NonNull
    public final RelativeLayout settingsCustomCallTheme;

    @NonNull
    public final MyTextView settingsCustomCallThemeLabel;

    @NonNull
    public final RelativeLayout settingsCustomizeColorsHolder;

    @NonNull
    public final MyTextView settingsCustomizeColorsLabel;

    /**
     * The default tab entry has three bound views: this text view, its holder and a separate
     * label. Each is checked on its own in bind, so removing any one of them from the layout
     * breaks binding.
     */
    @NonNull
    public final MyTextView settingsDefaultTab;

    @NonNull
    public final RelativeLayout settingsDefaultTabHolder;

    @NonNull
    public final MyTextView settingsDefaultTabLabel;

    /**
     * Switch bound to settings_flash_alert, paired with settingsFlashAlertHolder. Like the other
     * MySwitchCompat fields, it is exposed directly so callers read and set its checked state
     * themselves.
     */
    @NonNull
    public final MySwitchCompat settingsFlashAlert;

    @NonNull
    public final RelativeLayout settingsFlashAlertHolder;

    /**
     * The font size entry follows the three-view pattern of the default tab: value text, holder
     * and label.
     */
    @NonNull
    public final MyTextView settingsFontSize;

    @NonNull
    public final RelativeLayout settingsFontSizeHolder;

    @NonNull
    public final MyTextView settingsFontSizeLabel;

    @NonNull
    public final MySwitchCompat settingsGroupSubsequentCalls;

    @NonNull
    public final RelativeLayout settingsGroupSubsequentCallsHolder;

    /**
     * LinearLayout bound to settings_holder. Like every other field it is found by searching below
     * the root, not by being a direct child of it.
     */
    @NonNull
    public final LinearLayout settingsHolder;

    /**
     * Text view bound to settings_led_edge with its own holder. viewLed is a separate
     * GradientBorderView lookup with a different id.
     */
    @NonNull
    public final MyTextView settingsLedEdge;

    @NonNull
    public final RelativeLayout settingsLedEdgeHolder;

    @NonNull
    public final MyTextView settingsManageBlockedNumbers;

    @NonNull
    public final RelativeLayout settingsManageBlockedNumbersHolder;

    @NonNull
    public final MyTextView settingsManageSpeedDial;

    @NonNull
    public final RelativeLayout settingsManageSpeedDialHolder;

    @NonNull
    public final MyTextView settingsPro;

    @NonNull
    public final RelativeLayout settingsProHolder;

    @NonNull
    public final MyTextView settingsPurchaseThankYou;

    @NonNull
    public final RelativeLayout settingsPurchaseThankYouHolder;

    /**
     * ScrollView bound to settings_scrollview. Callers that need its scroll position use this
     * field rather than the root.
     */
    @NonNull
    public final ScrollView settingsScrollview;

    @NonNull
    public final RelativeLayout settingsSound;

    @NonNull
    public final MyTextView settingsSoundLabel;

    @NonNull
    public final MySwitchCompat settingsStartWithSurname;

    @NonNull
    public final RelativeLayout settingsStartWithSurnameHolder;

    @NonNull
    public final MyTextView settingsTheme;

    @NonNull
    public final RelativeLayout settingsThemeHolder;

    /**
     * Holder for the use English entry. The language texts tvChangeLanguage and tvNameLanguage are
     * bound by their own ids, not found through this holder.
     */
    @NonNull
    public final RelativeLayout settingsUseEnglishHolder;

    /**
     * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. A framework Toolbar
     * under this id would fail the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MyTextView tvChangeLanguage;

    @NonNull
    public final MyTextView tvNameLanguage;

    /**
     * Bound to view_led, the last lookup in bind. It is only reached after every earlier id has
     * been found.
     */
    @NonNull
    public final GradientBorderView viewLed;

    private ActivitySettingsBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppBarLayout appbar,
            @NonNull MyBannerView banner,
            @NonNull SettingImageView imgAlwaysShowFullscreen,
            @NonNull AppCompatImageView imgBackground,
            @NonNull SettingImageView imgBlockNumber,
            @NonNull SettingImageView imgChangeBackground,
            @NonNull SettingImageView imgChangeDateTime,
            @NonNull SettingImageView imgCustomCallTheme,
            @NonNull SettingImageView imgCustomizeSetting,
            @NonNull SettingImageView imgFlashAlert,
            @NonNull SettingImageView imgFontSize,
            @NonNull SettingImageView imgGroupCall,
            @NonNull SettingImageView imgPhoneSetting,
            @NonNull SettingImageView imgSettingPro,
            @NonNull SettingImageView imgSettingTheme,
            @NonNull SettingImageView imgSound,
            @NonNull SettingImageView imgSpeedDial,
            @NonNull SettingImageView imgStartSurname,
            @NonNull SettingImageView imgTabSetting,
            @NonNull SettingImageView imgUserEnglish,
            @NonNull LinearLayout llContainerFeatureDialer,
            @NonNull LinearLayout llContainerManager,
            @NonNull MySwitchCompat settingsAlwaysShowFullscreen,
            @NonNull RelativeLayout settingsAlwaysShowFullscreenHolder,
            @NonNull RelativeLayout settingsChangeBackground,
            @NonNull MyTextView settingsChangeBackgroundLabel,
            @NonNull MyTextView settingsChangeDateTimeFormat,
            @NonNull RelativeLayout settingsChangeDateTimeFormatHolder,
            @NonNull RelativeLayout settingsCustomCallTheme,
            @NonNull MyTextView settingsCustomCallThemeLabel,
            @NonNull RelativeLayout settingsCustomizeColorsHolder,
            @NonNull MyTextView settingsCustomizeColorsLabel,
            @NonNull MyTextView settingsDefaultTab,
            @NonNull RelativeLayout settingsDefaultTabHolder,
            @NonNull MyTextView settingsDefaultTabLabel,
            @NonNull MySwitchCompat settingsFlashAlert,
            @NonNull RelativeLayout settingsFlashAlertHolder,
            @NonNull MyTextView settingsFontSize,
            @NonNull RelativeLayout settingsFontSizeHolder,
            @NonNull MyTextView settingsFontSizeLabel,
            @NonNull MySwitchCompat settingsGroupSubsequentCalls,
            @NonNull RelativeLayout settingsGroupSubsequentCallsHolder,
            @NonNull LinearLayout settingsHolder,
            @NonNull MyTextView settingsLedEdge,
            @NonNull RelativeLayout settingsLedEdgeHolder,
            @NonNull MyTextView settingsManageBlockedNumbers,
            @NonNull RelativeLayout settingsManageBlockedNumbersHolder,
            @NonNull MyTextView settingsManageSpeedDial,
            @NonNull RelativeLayout settingsManageSpeedDialHolder,
            @NonNull MyTextView settingsPro,
            @NonNull RelativeLayout settingsProHolder,
            @NonNull MyTextView settingsPurchaseThankYou,
            @NonNull RelativeLayout settingsPurchaseThankYouHolder,
            @NonNull ScrollView settingsScrollview,
            @NonNull RelativeLayout settingsSound,
            @NonNull MyTextView settingsSoundLabel,
            @NonNull MySwitchCompat settingsStartWithSurname,
            @NonNull RelativeLayout settingsStartWithSurnameHolder,
            @NonNull MyTextView settingsTheme,
            @NonNull RelativeLayout settingsThemeHolder,
            @NonNull RelativeLayout settingsUseEnglishHolder,
            @NonNull Toolbar toolbar,
            @NonNull MyTextView tvChangeLanguage,
            @NonNull MyTextView tvNameLanguage,
            @NonNull GradientBorderView viewLed) {
        // The body only stores references in declaration order. Building a binding therefore
        // changes no layout, text or state in the views.
        this.rootView = rootView;
        this.appbar = appbar;
        this.banner = banner;
        this.imgAlwaysShowFullscreen = imgAlwaysShowFullscreen;
        this.imgBackground = imgBackground;
        this.imgBlockNumber = imgBlockNumber;
        this.imgChangeBackground = imgChangeBackground;
        this.imgChangeDateTime = imgChangeDateTime;
        this.imgCustomCallTheme = imgCustomCallTheme;
        this.imgCustomizeSetting = imgCustomizeSetting;
        this.imgFlashAlert = imgFlashAlert;
        this.imgFontSize = imgFontSize;
        this.imgGroupCall = imgGroupCall;
        this.imgPhoneSetting = imgPhoneSetting;
        this.imgSettingPro = imgSettingPro;
        this.imgSettingTheme = imgSettingTheme;
        this.imgSound = imgSound;
        this.imgSpeedDial = imgSpeedDial;
        this.imgStartSurname = imgStartSurname;
        this.imgTabSetting = imgTabSetting;
        this.imgUserEnglish = imgUserEnglish;
        this.llContainerFeatureDialer = llContainerFeatureDialer;
        this.llContainerManager = llContainerManager;
        this.settingsAlwaysShowFullscreen = settingsAlwaysShowFullscreen;
        this.settingsAlwaysShowFullscreenHolder = settingsAlwaysShowFullscreenHolder;
        this.settingsChangeBackground = settingsChangeBackground;
        this.settingsChangeBackgroundLabel = settingsChangeBackgroundLabel;
        this.settingsChangeDateTimeFormat = settingsChangeDateTimeFormat;
        this.settingsChangeDateTimeFormatHolder = settingsChangeDateTimeFormatHolder;
        this.settingsCustomCallTheme = settingsCustomCallTheme;
        this.settingsCustomCallThemeLabel = settingsCustomCallThemeLabel;
        this.settingsCustomizeColorsHolder = settingsCustomizeColorsHolder;
        this.settingsCustomizeColorsLabel = settingsCustomizeColorsLabel;
        this.settingsDefaultTab = settingsDefaultTab;
        this.settingsDefaultTabHolder = settingsDefaultTabHolder;
        this.settingsDefaultTabLabel = settingsDefaultTabLabel;
        this.settingsFlashAlert = settingsFlashAlert;
        this.settingsFlashAlertHolder = settingsFlashAlertHolder;
        this.settingsFontSize = settingsFontSize;
        this.settingsFontSizeHolder = settingsFontSizeHolder;
        this.settingsFontSizeLabel = settingsFontSizeLabel;
        this.settingsGroupSubsequentCalls = settingsGroupSubsequentCalls;
        this.settingsGroupSubsequentCallsHolder = settingsGroupSubsequentCallsHolder;
        this.settingsHolder = settingsHolder;
        this.settingsLedEdge = settingsLedEdge;
        this.settingsLedEdgeHolder = settingsLedEdgeHolder;
        this.settingsManageBlockedNumbers = settingsManageBlockedNumbers;
        this.settingsManageBlockedNumbersHolder = settingsManageBlockedNumbersHolder;
        this.settingsManageSpeedDial = settingsManageSpeedDial;
        this.settingsManageSpeedDialHolder = settingsManageSpeedDialHolder;
        this.settingsPro = settingsPro;
        this.settingsProHolder = settingsProHolder;
        this.settingsPurchaseThankYou = settingsPurchaseThankYou;
        this.settingsPurchaseThankYouHolder = settingsPurchaseThankYouHolder;
        this.settingsScrollview = settingsScrollview;
        this.settingsSound = settingsSound;
        this.settingsSoundLabel = settingsSoundLabel;
        this.settingsStartWithSurname = settingsStartWithSurname;
        this.settingsStartWithSurnameHolder = settingsStartWithSurnameHolder;
        this.settingsTheme = settingsTheme;
        this.settingsThemeHolder = settingsThemeHolder;
        this.settingsUseEnglishHolder = settingsUseEnglishHolder;
        this.toolbar = toolbar;
        this.tvChangeLanguage = tvChangeLanguage;
        this.tvNameLanguage = tvNameLanguage;
        this.viewLed = viewLed;
    }

    /**
     * Overrides the ViewBinding method with the narrower FrameLayout return type. Callers can pass
     * the result to setContentView and also use FrameLayout methods without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same view that bind received, on every call.
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching. Because the inflater
     * gets no parent, the root element's layout_ attributes are not turned into layout params
     * here.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent is safe only because attachToParent is false; the three-argument form
        // touches parent only when asked to attach.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, since it is used
     * directly for addView. With attachToParent false, parent may be null and only serves to build
     * layout params.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still lets the inflater build layout params suited to that
        // parent from the root element's attributes. false keeps the return value the inflated
        // root itself rather than the parent, and bind needs that root.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // Attaching happens before binding, so when bind throws, the inflated view has already
        // been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the root, not the parent, keeps the lookups confined to the inflated tree even
        // when it is now inside a larger one.
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block, so after a break the id of the lookup that failed is
        // still in scope for the error message.
        int id;
        // Any break missingId skips the remaining lookups and the return and lands on the throw
        // after the block. The only normal exit is the return at the end of the block.
        missingId: {
        // Each step stores the id first and then looks it up. This order is what leaves id holding
        // the failing value when a null check breaks out.
        id = R.id.appbar;
        // ViewBindings.findChildViewById searches the children of rootView and their descendants,
        // not rootView itself, and returns null when nothing matches. With a duplicate id, the
        // match under the earliest child wins.
        AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
        // A null result ends binding at once, so later ids are never checked. Only the first
        // missing id is reported.
        if (appbar == null) {
            break missingId;
        }

        id = R.id.banner;
        MyBannerView banner = ViewBindings.findChildViewById(rootView, id);
        if (banner == null) {
            break missingId;
        }

        id = R.id.img_always_show_fullscreen;
        SettingImageView imgAlwaysShowFullscreen = ViewBindings.findChildViewById(rootView, id);
        if (imgAlwaysShowFullscreen == null) {
            break missingId;
        }

        // This lookup uses the camelCase id imgBackground, so a snake_case rename in the layout
        // would make it return null here.
        id = R.id.imgBackground;
        AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
        if (imgBackground == null) {
            break missingId;
        }

        id = R.id.img_block_number;
        SettingImageView imgBlockNumber = ViewBindings.findChildViewById(rootView, id);
        if (imgBlockNumber == null) {
            break missingId;
        }

        id = R.id.img_change_background;
        SettingImageView imgChangeBackground = ViewBindings.findChildViewById(rootView, id);
        if (imgChangeBackground == null) {
            break missingId;
        }

        id = R.id.img_change_date_time;
        SettingImageView imgChangeDateTime = ViewBindings.findChildViewById(rootView, id);
        if (imgChangeDateTime == null) {
            break missingId;
        }

        id = R.id.img_custom_call_theme;
        SettingImageView imgCustomCallTheme = ViewBindings.findChildViewById(rootView, id);
        if (imgCustomCallTheme == null) {
            break missingId;
        }

        id = R.id.img_customize_setting;
        SettingImageView imgCustomizeSetting = ViewBindings.findChildViewById(rootView, id);
        if (imgCustomizeSetting == null) {
            break missingId;
        }

        id = R.id.img_flash_alert;
        SettingImageView imgFlashAlert = ViewBindings.findChildViewById(rootView, id);
        if (imgFlashAlert == null) {
            break missingId;
        }

        id = R.id.img_font_size;
        SettingImageView imgFontSize = ViewBindings.findChildViewById(rootView, id);
        if (imgFontSize == null) {
            break missingId;
        }

        id = R.id.img_group_call;
        SettingImageView imgGroupCall = ViewBindings.findChildViewById(rootView, id);
        if (imgGroupCall == null) {
            break missingId;
        }

        id = R.id.img_phone_setting;
        SettingImageView imgPhoneSetting = ViewBindings.findChildViewById(rootView, id);
        if (imgPhoneSetting == null) {
            break missingId;
        }

        id = R.id.img_setting_pro;
        SettingImageView imgSettingPro = ViewBindings.findChildViewById(rootView, id);
        if (imgSettingPro == null) {
            break missingId;
        }

        id = R.id.img_setting_theme;
        SettingImageView imgSettingTheme = ViewBindings.findChildViewById(rootView, id);
        if (imgSettingTheme == null) {
            break missingId;
        }

        id = R.id.img_sound;
        SettingImageView imgSound = ViewBindings.findChildViewById(rootView, id);
        if (imgSound == null) {
            break missingId;
        }

        id = R.id.img_speed_dial;
        SettingImageView imgSpeedDial = ViewBindings.findChildViewById(rootView, id);
        if (imgSpeedDial == null) {
            break missingId;
        }

        id = R.id.img_start_surname;
        SettingImageView imgStartSurname = ViewBindings.findChildViewById(rootView, id);
        if (imgStartSurname == null) {
            break missingId;
        }

        id = R.id.img_tab_setting;
        SettingImageView imgTabSetting = ViewBindings.findChildViewById(rootView, id);
        if (imgTabSetting == null) {
            break missingId;
        }

        id = R.id.img_user_english;
        SettingImageView imgUserEnglish = ViewBindings.findChildViewById(rootView, id);
        if (imgUserEnglish == null) {
            break missingId;
        }

        // The container lookups work the same way as the leaf views. A container found here does
        // not guarantee that the views inside it pass their own checks.
        id = R.id.ll_container_feature_dialer;
        LinearLayout llContainerFeatureDialer = ViewBindings.findChildViewById(rootView, id);
        if (llContainerFeatureDialer == null) {
            break missingId;
        }

        id = R.id.ll_container_manager;
        LinearLayout llContainerManager = ViewBindings.findChildViewById(rootView, id);
        if (llContainerManager == null) {
            break missingId;
        }

        id = R.id.settings_always_show_fullscreen;
        MySwitchCompat settingsAlwaysShowFullscreen = ViewBindings.findChildViewById(rootView, id);
        if (settingsAlwaysShowFullscreen == null) {
            break missingId;
        }

        id = R.id.settings_always_show_fullscreen_holder;
        RelativeLayout settingsAlwaysShowFullscreenHolder = ViewBindings.findChildViewById(rootView, id);
        if (settingsAlwaysShowFullscreenHolder == null) {
            break missingId;
        }

        id = R.id.settings_change_background;
        RelativeLayout settingsChangeBackground = ViewBindings.findChildViewById(rootView, id);
        if (settingsChangeBackground == null) {
            break missingId;
        }

        id = R.id.settings_change_background_label;
        MyTextView settingsChangeBackgroundLabel = ViewBindings.findChildViewById(rootView, id);
        if (settingsChangeBackgroundLabel == null) {
            break missingId;
        }

        id = R.id.settings_change_date_time_format;
        MyTextView settingsChangeDateTimeFormat = ViewBindings.findChildViewById(rootView, id);
        if (settingsChangeDateTimeFormat == null) {
            break missingId;
        }

        id = R.id.settings_change_date_time_format_holder;
        RelativeLayout settingsChangeDateTimeFormatHolder = ViewBindings.findChildViewById(rootView, id);
        if (settingsChangeDateTimeFormatHolder == null) {
            break missingId;
        }

        id = R.id.settings_custom_call_theme;
        RelativeLayout settingsCustomCallTheme = ViewBindings.findChildViewById(rootView, id);
        if (settingsCustomCallTheme == null) {
            break missingId;
        }

        id = R.id.settings_custom_call_theme_label;
        MyTextView settingsCustomCallThemeLabel = ViewBindings.findChildViewById(rootView, id);
        if (settingsCustomCallThemeLabel == null) {
            break missingId;
        }

        id = R.id.settings_customize_colors_holder;
        RelativeLayout settingsCustomizeColorsHolder = ViewBindings.findChildViewById(rootView, id);
        if (settingsCustomizeColorsHolder == null) {
            break missingId;
        }

        id = R.id.settings_customize_colors_label;
        MyTextView settingsCustomizeColorsLabel = ViewBindings.findChildViewById(rootView, id);
        if (settingsCustomizeColorsLabel == null) {
            break missingId;
        }

        id = R.id.settings_default_tab;
        MyTextView settingsDefaultTab = ViewBindings.findChildViewById(rootView, id);
        if (settingsDefaultTab == null) {
            break missingId;
        }

        id = R.id.settings_default_tab_holder;
        RelativeLayout settingsDefaultTabHolder = ViewBindings.findChildViewById(rootView, id);
        if (settingsDefaultTabHolder == null) {
            break missingId;
        }

        id = R.id.settings_default_tab_label;
        MyTextView settingsDefaultTabLabel = ViewBindings.findChildViewById(rootView, id);
        if (settingsDefaultTabLabel == null) {
            break missingId;
        }

        id = R.id.settings_flash_alert;
        MySwitchCompat settingsFlashAlert = ViewBindings.findChildViewById(rootView, id);
        if (settingsFlashAlert == null) {
            break missingId;
        }

        id = R.id.settings_flash_alert_holder;
        RelativeLayout settingsFlashAlertHolder = ViewBindings.findChildViewById(rootView, id);
        if (settingsFlashAlertHolder == null) {
            break missingId;
        }

        id = R.id.settings_font_size;
        MyTextView settingsFontSize = ViewBindings.findChildViewById(rootView, id);
        if (settingsFontSize == null) {
            break missingId;
        }

        id = R.id.settings_font_size_holder;
        RelativeLayout settingsFontSizeHolder = ViewBindings.findChildViewById(rootView, id);
        if (settingsFontSizeHolder == null) {
            break missingId;
        }

        id = R.id.settings_font_size_label;
        MyTextView settingsFontSizeLabel = ViewBindings.findChildViewById(rootView, id);
        if (settingsFontSizeLabel == null) {
            break missingId;
        }

        id = R.id.settings_group_subsequent_calls;
        MySwitchCompat settingsGroupSubsequentCalls = ViewBindings.findChildViewById(rootView, id);
        if (settingsGroupSubsequentCalls == null) {
            break missingId;
        }

        id = R.id.settings_group_subsequent_calls_holder;
        RelativeLayout settingsGroupSubsequentCallsHolder = ViewBindings.findChildViewById(rootView, id);
        if (settingsGroupSubsequentCallsHolder == null) {
            break missingId;
        }

        // settings_holder is checked in the middle of the sequence, so a layout missing both it
        // and an earlier id reports the earlier one.
        id = R.id.settings_holder;
        LinearLayout settingsHolder = ViewBindings.findChildViewById(rootView, id);
        if (settingsHolder == null) {
            break missingId;
        }

        id = R.id.settings_led_edge;
        MyTextView settingsLedEdge = ViewBindings.findChildViewById(rootView, id);
        if (settingsLedEdge == null) {
            break missingId;
        }

        id = R.id.settings_led_edge_holder;
        RelativeLayout settingsLedEdgeHolder = ViewBindings.findChildViewById(rootView, id);
        if (settingsLedEdgeHolder == null) {
            break missingId;
        }

        id = R.id.settings_manage_blocked_numbers;
        MyTextView settingsManageBlockedNumbers = ViewBindings.findChildViewById(rootView, id);
        if (settingsManageBlockedNumbers == null) {
            break missingId;
        }

        id = R.id.settings_manage_blocked_numbers_holder;
        RelativeLayout settingsManageBlockedNumbersHolder = ViewBindings.findChildViewById(rootView, id);
        if (settingsManageBlockedNumbersHolder == null) {
            break missingId;
        }

        id = R.id.settings_manage_speed_dial;
        MyTextView settingsManageSpeedDial = ViewBindings.findChildViewById(rootView, id);
        if (settingsManageSpeedDial == null) {
            break missingId;
        }

        id = R.id.settings_manage_speed_dial_holder;
        RelativeLayout settingsManageSpeedDialHolder = ViewBindings.findChildViewById(rootView, id);
        if (settingsManageSpeedDialHolder == null) {
            break missingId;
        }

        id = R.id.settings_pro;
        MyTextView settingsPro = ViewBindings.findChildViewById(rootView, id);
        if (settingsPro == null) {
            break missingId;
        }

        id = R.id.settings_pro_holder;
        RelativeLayout settingsProHolder = ViewBindings.findChildViewById(rootView, id);
        if (settingsProHolder == null) {
            break missingId;
        }

        id = R.id.settings_purchase_thank_you;
        MyTextView settingsPurchaseThankYou = ViewBindings.findChildViewById(rootView, id);
        if (settingsPurchaseThankYou == null) {
            break missingId;
        }

        id = R.id.settings_purchase_thank_you_holder;
        RelativeLayout settingsPurchaseThankYouHolder = ViewBindings.findChildViewById(rootView, id);
        if (settingsPurchaseThankYouHolder == null) {
            break missingId;
        }

        // The ScrollView is found by id like the other views, not taken from the root. Its
        // position in the hierarchy can change without touching this code, as long as the id stays
        // below the root.
        id = R.id.settings_scrollview;
        ScrollView settingsScrollview = ViewBindings.findChildViewById(rootView, id);
        if (settingsScrollview == null) {
            break missingId;
        }

        id = R.id.settings_sound;
        RelativeLayout settingsSound = ViewBindings.findChildViewById(rootView, id);
        if (settingsSound == null) {
            break missingId;
        }

        id = R.id.settings_sound_label;
        MyTextView settingsSoundLabel = ViewBindings.findChildViewById(rootView, id);
        if (settingsSoundLabel == null) {
            break missingId;
        }

        id = R.id.settings_start_with_surname;
        MySwitchCompat settingsStartWithSurname = ViewBindings.findChildViewById(rootView, id);
        if (settingsStartWithSurname == null) {
            break missingId;
        }

        id = R.id.settings_start_with_surname_holder;
        RelativeLayout settingsStartWithSurnameHolder = ViewBindings.findChildViewById(rootView, id);
        if (settingsStartWithSurnameHolder == null) {
            break missingId;
        }

        id = R.id.settings_theme;
        MyTextView settingsTheme = ViewBindings.findChildViewById(rootView, id);
        if (settingsTheme == null) {
            break missingId;
        }

        id = R.id.settings_theme_holder;
        RelativeLayout settingsThemeHolder = ViewBindings.findChildViewById(rootView, id);
        if (settingsThemeHolder == null) {
            break missingId;
        }

        id = R.id.settings_use_english_holder;
        RelativeLayout settingsUseEnglishHolder = ViewBindings.findChildViewById(rootView, id);
        if (settingsUseEnglishHolder == null) {
            break missingId;
        }

        // Assigning the result to the appcompat Toolbar local is where a framework Toolbar with
        // this id would throw ClassCastException.
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }

        id = R.id.tv_change_language;
        MyTextView tvChangeLanguage = ViewBindings.findChildViewById(rootView, id);
        if (tvChangeLanguage == null) {
            break missingId;
        }

        id = R.id.tv_name_language;
        MyTextView tvNameLanguage = ViewBindings.findChildViewById(rootView, id);
        if (tvNameLanguage == null) {
            break missingId;
        }

        // The final lookup; if it succeeds, control falls through to the return.
        id = R.id.view_led;
        GradientBorderView viewLed = ViewBindings.findChildViewById(rootView, id);
        if (viewLed == null) {
            break missingId;
        }

        // The cast of rootView to FrameLayout happens only here, after every lookup. A root of
        // another class that does contain all the ids fails with ClassCastException, not with the
        // missing-view error.
        return new ActivitySettingsBinding((FrameLayout) rootView, appbar, banner,
                imgAlwaysShowFullscreen, imgBackground, imgBlockNumber, imgChangeBackground,
                imgChangeDateTime, imgCustomCallTheme, imgCustomizeSetting, imgFlashAlert,
                imgFontSize, imgGroupCall, imgPhoneSetting, imgSettingPro, imgSettingTheme,
                imgSound, imgSpeedDial, imgStartSurname, imgTabSetting, imgUserEnglish,
                llContainerFeatureDialer, llContainerManager, settingsAlwaysShowFullscreen,
                settingsAlwaysShowFullscreenHolder, settingsChangeBackground,
                settingsChangeBackgroundLabel, settingsChangeDateTimeFormat,
                settingsChangeDateTimeFormatHolder, settingsCustomCallTheme,
                settingsCustomCallThemeLabel, settingsCustomizeColorsHolder,
                settingsCustomizeColorsLabel, settingsDefaultTab, settingsDefaultTabHolder,
                settingsDefaultTabLabel, settingsFlashAlert, settingsFlashAlertHolder,
                settingsFontSize, settingsFontSizeHolder, settingsFontSizeLabel,
                settingsGroupSubsequentCalls, settingsGroupSubsequentCallsHolder, settingsHolder,
                settingsLedEdge, settingsLedEdgeHolder, settingsManageBlockedNumbers,
                settingsManageBlockedNumbersHolder, settingsManageSpeedDial,
                settingsManageSpeedDialHolder, settingsPro, settingsProHolder,
                settingsPurchaseThankYou, settingsPurchaseThankYouHolder, settingsScrollview,
                settingsSound, settingsSoundLabel, settingsStartWithSurname,
                settingsStartWithSurnameHolder, settingsTheme, settingsThemeHolder,
                settingsUseEnglishHolder, toolbar, tvChangeLanguage, tvNameLanguage, viewLed);
        }
        // Reached only through a break, with id holding the value of the failed lookup. For
        // example, if the layout lacks settings_theme_holder, the lookups up to settings_theme
        // succeed, id is set to settings_theme_holder, its lookup returns null, and
        // getResourceName yields a name of the form package:id/settings_theme_holder.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind and both inflate
        // overloads. A layout that does not match this class fails at binding time, with the id
        // name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
