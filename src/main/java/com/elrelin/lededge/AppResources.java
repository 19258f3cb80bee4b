/*
 * Gives readable Java names to the integer resource ids of the com.elrelin.colordialer R class,
 * grouped into nested holders by resource kind: layouts, view ids, drawables, colours, strings and
 * one style. No holder keeps state or runs logic; each field copies the value of one R field.
 * Several fields share a value, so two names can reach one view, and comparing ids cannot tell
 * which name was used. Removing or renaming a resource breaks the matching field here at compile
 * time, which points straight at the line to update.
 */
package com.elrelin.lededge;

import com.elrelin.colordialer.R;

/**
 * Symbolic names for the app's resources, used by the LED-edge code and the app/binding classes;
 * each constant is the value of the com.elrelin.colordialer.R field it names.
 */
public final class AppResources {
    /**
     * A private constructor leaves the class usable only as a namespace for its nested holders;
     * other classes cannot create an instance, and none is needed because the holders are static.
     */
    private AppResources() {
    }

    /**
     * Layouts. The app/binding classes name them generically (settings, editorPanel, ...), the LED-edge
     * classes by purpose (dialog_duration, item_app, ...).
     */
    public static final class LayoutIds {
        /**
         * Same non-instantiable pattern as the outer class; callers only read its static fields.
         */
        private LayoutIds() {
        }

        /**
         * Every value in this holder is a layout id for inflating a whole XML file, not the id of
         * a view inside it; both kinds are plain ints, so passing one where the other is expected
         * compiles and only goes wrong at run time.
         */
        public static final int cardItemLayoutId = R.layout.card_item_layout;
        public static final int colorPickerLayoutId = R.layout.color_picker_layout;
        public static final int containerLayoutId = R.layout.container_layout;
        /**
         * dialog, dialog_duration and dialog_percent are three distinct layout resources despite
         * the shared prefix; editing one layout file leaves the others unchanged.
         */
        public static final int dialog = R.layout.dialog;
        public static final int dialog_duration = R.layout.dialog_duration;
        public static final int dialog_percent = R.layout.dialog_percent;
        /**
         * edgeLightLayoutId, edgeSettingsLayoutId and itemEdgeLight are separate layouts;
         * itemEdgeLight lacks the LayoutId suffix, so the suffix is not a reliable sign of which
         * fields hold layouts.
         */
        public static final int edgeLightLayoutId = R.layout.edge_light_layout;
        public static final int edgeSettingsLayoutId = R.layout.edge_settings_layout;
        public static final int editorPanel = R.layout.editor_panel;
        public static final int frameItemLayoutId = R.layout.frame_item_layout;
        public static final int item_app = R.layout.item_app;
        public static final int item_color = R.layout.item_color;
        public static final int item_pick_image = R.layout.item_pick_image;
        public static final int itemEdgeLight = R.layout.item_edge_light;
        public static final int listFragment = R.layout.list_fragment;
        public static final int notification_foreground = R.layout.notification_foreground;
        public static final int recyclerPanelLayoutId = R.layout.recycler_panel_layout;
        public static final int seekBarPanel = R.layout.seek_bar_panel;
        public static final int settings = R.layout.settings;
        public static final int squareImageLayoutId = R.layout.square_image_layout;
        public static final int window_overlay = R.layout.window_overlay;
    }

    /**
     * View ids. The settings screen is one layout: MainActivity's names (switch_call, row_preview, ...)
     * are the same views the SettingsBinding names generically (switch2, relativeLayout14, ...).
     */
    public static final class ViewIds {
        /**
         * Non-instantiable holder for view ids.
         */
        private ViewIds() {
        }

        /**
         * View ids for lookups such as findViewById; an id resolves only inside a view tree
         * inflated from a layout that declares it, and the lookup returns null elsewhere, so one
         * constant may find a view on one screen and nothing on another.
         */
        public static final int app_check = R.id.app_check;
        public static final int app_icon = R.id.app_icon;
        public static final int app_name = R.id.app_name;
        /**
         * button_back has no resource of its own: it holds R.id.image_view14, the same value as
         * imageView14 below, so both names reach one view and renaming that id in the layout
         * affects both.
         */
        public static final int button_back = R.id.image_view14;
        public static final int cardTitleId = R.id.card_title;
        public static final int cardview = R.id.cardview;
        public static final int checkBoxFour = R.id.check_box_four;
        public static final int checkBoxOne = R.id.check_box_one;
        public static final int checkBoxThree = R.id.check_box_three;
        public static final int checkBoxTwo = R.id.check_box_two;
        public static final int color_name = R.id.color_name;
        public static final int constraintLayoutId = R.id.constraint_layout;
        public static final int containerId = R.id.container;
        public static final int cropImageView = R.id.crop_image_view;
        public static final int customImage = R.id.custom_image;
        public static final int dialogActionButton = R.id.dialog_action_button;
        public static final int dialogFooter = R.id.dialog_footer;
        public static final int dialogIcon = R.id.dialog_icon;
        public static final int dialogMessage = R.id.dialog_message;
        public static final int dialogTitle = R.id.dialog_title;
        public static final int divider = R.id.divider;
        public static final int duration_cancel = R.id.duration_cancel;
        public static final int duration_ok = R.id.duration_ok;
        public static final int duration_seekbar = R.id.duration_seekbar;
        public static final int duration_test = R.id.duration_test;
        public static final int duration_value = R.id.duration_value;
        /**
         * edge_light_view and edgeLightView below both hold R.id.edge_light_view, while
         * edgeLightId holds the different id R.id.edge_light, so only the first two are
         * interchangeable.
         */
        public static final int edge_light_view = R.id.edge_light_view;
        public static final int edgeItemImage = R.id.edge_item_image;
        public static final int edgeItemLabel1 = R.id.edge_item_label1;
        public static final int edgeItemLabel2 = R.id.edge_item_label2;
        public static final int edgeItemLabel3 = R.id.edge_item_label3;
        public static final int edgeItemLabel4 = R.id.edge_item_label4;
        public static final int edgeItemLeftPanel = R.id.edge_item_left_panel;
        public static final int edgeItemRightPanel = R.id.edge_item_right_panel;
        public static final int edgeItemTitle = R.id.edge_item_title;
        public static final int edgeItemTopPanel = R.id.edge_item_top_panel;
        public static final int edgeLightId = R.id.edge_light;
        public static final int edgeLightView = R.id.edge_light_view;
        public static final int frame_layout = R.id.frame_layout;
        public static final int frameOneId = R.id.frame_one;
        public static final int frameTwoId = R.id.frame_two;
        public static final int gridView = R.id.grid_view;
        public static final int iconFourId = R.id.icon_four;
        public static final int iconOneId = R.id.icon_one;
        public static final int iconThreeId = R.id.icon_three;
        public static final int iconTwoId = R.id.icon_two;
        /**
         * image and imageId both hold R.id.image; either name finds the same view.
         */
        public static final int image = R.id.image;
        public static final int imageId = R.id.image;
        public static final int imageOneId = R.id.image_one;
        public static final int imageTwoId = R.id.image_two;
        /**
         * Fields are sorted by name as text, not by number, so imageView10 to imageView15 come
         * before imageView2. The digit-suffixed ids image_view1 to image_view15 are different
         * resources from the word-suffixed image_view_one to image_view_thirteen further down, so
         * imageView1 and imageViewOne never refer to the same view.
         */
        public static final int imageView1 = R.id.image_view1;
        public static final int imageView10 = R.id.image_view10;
        public static final int imageView11 = R.id.image_view11;
        public static final int imageView12 = R.id.image_view12;
        public static final int imageView13 = R.id.image_view13;
        public static final int imageView14 = R.id.image_view14;
        public static final int imageView15 = R.id.image_view15;
        public static final int imageView2 = R.id.image_view2;
        public static final int imageView3 = R.id.image_view3;
        public static final int imageView4 = R.id.image_view4;
        public static final int imageView5 = R.id.image_view5;
        public static final int imageView6 = R.id.image_view6;
        public static final int imageView7 = R.id.image_view7;
        public static final int imageView8 = R.id.image_view8;
        public static final int imageView9 = R.id.image_view9;
        public static final int imageViewEight = R.id.image_view_eight;
        public static final int imageViewEleven = R.id.image_view_eleven;
        public static final int imageViewFive = R.id.image_view_five;
        public static final int imageViewFour = R.id.image_view_four;
        public static final int imageViewNine = R.id.image_view_nine;
        public static final int imageViewOne = R.id.image_view_one;
        public static final int imageViewSeven = R.id.image_view_seven;
        public static final int imageViewSix = R.id.image_view_six;
        public static final int imageViewTen = R.id.image_view_ten;
        public static final int imageViewThirteen = R.id.image_view_thirteen;
        public static final int imageViewThree = R.id.image_view_three;
        public static final int imageViewTwelve = R.id.image_view_twelve;
        public static final int imageViewTwo = R.id.image_view_two;
        public static final int labelId = R.id.label;
        public static final int leftPanelId = R.id.left_panel;
        /**
         * linearLayout1 to linearLayout8 and linearLayoutOne to linearLayoutTen are two unrelated
         * sets of ids; a number written as digits and the same number written as a word name
         * different views.
         */
        public static final int linearLayout1 = R.id.linear_layout1;
        public static final int linearLayout2 = R.id.linear_layout2;
        public static final int linearLayout3 = R.id.linear_layout3;
        public static final int linearLayout4 = R.id.linear_layout4;
        public static final int linearLayout5 = R.id.linear_layout5;
        public static final int linearLayout6 = R.id.linear_layout6;
        public static final int linearLayout7 = R.id.linear_layout7;
        public static final int linearLayout8 = R.id.linear_layout8;
        public static final int linearLayoutEight = R.id.linear_layout_eight;
        public static final int linearLayoutFive = R.id.linear_layout_five;
        public static final int linearLayoutFour = R.id.linear_layout_four;
        public static final int linearLayoutNine = R.id.linear_layout_nine;
        public static final int linearLayoutOne = R.id.linear_layout_one;
        public static final int linearLayoutSeven = R.id.linear_layout_seven;
        public static final int linearLayoutSix = R.id.linear_layout_six;
        public static final int linearLayoutTen = R.id.linear_layout_ten;
        public static final int linearLayoutThree = R.id.linear_layout_three;
        public static final int linearLayoutTwo = R.id.linear_layout_two;
        public static final int listContentRoot = R.id.list_content_root;
        public static final int listFrameContainer = R.id.list_frame_container;
        public static final int listLeftPanel = R.id.list_left_panel;
        public static final int listRightPanel = R.id.list_right_panel;
        public static final int listTitle = R.id.list_title;
        public static final int listView = R.id.list_view;
        public static final int maxLabelId = R.id.max_label;
        public static final int minLabelId = R.id.min_label;
        public static final int percent_cancel = R.id.percent_cancel;
        public static final int percent_ok = R.id.percent_ok;
        public static final int percent_seekbar = R.id.percent_seekbar;
        public static final int percent_value = R.id.percent_value;
        public static final int pickerTitleId = R.id.picker_title;
        public static final int radioButtonFour = R.id.radio_button_four;
        public static final int radioButtonOne = R.id.radio_button_one;
        public static final int radioButtonThree = R.id.radio_button_three;
        public static final int radioButtonTwo = R.id.radio_button_two;
        public static final int radioGroup = R.id.radio_group;
        public static final int recyclerId = R.id.recycler;
        /**
         * relativeLayout1 to relativeLayout14 are the raw ids behind the row_* names further down:
         * row_call is 1, row_overlay 2, row_camera 3, row_normal 5, row_vibrate 6, row_silent 7,
         * row_percent 8, row_hide_content 9, row_duration 10, row_dnd_start 11, row_dnd_stop 12,
         * row_manage_apps 13 and row_preview 14. relativeLayout4 is the only one of the fourteen
         * with no row_* alias, so it is reachable by that name alone.
         */
        public static final int relativeLayout1 = R.id.relative_layout1;
        public static final int relativeLayout10 = R.id.relative_layout10;
        public static final int relativeLayout11 = R.id.relative_layout11;
        public static final int relativeLayout12 = R.id.relative_layout12;
        public static final int relativeLayout13 = R.id.relative_layout13;
        public static final int relativeLayout14 = R.id.relative_layout14;
        public static final int relativeLayout2 = R.id.relative_layout2;
        public static final int relativeLayout3 = R.id.relative_layout3;
        public static final int relativeLayout4 = R.id.relative_layout4;
        public static final int relativeLayout5 = R.id.relative_layout5;
        public static final int relativeLayout6 = R.id.relative_layout6;
        public static final int relativeLayout7 = R.id.relative_layout7;
        public static final int relativeLayout8 = R.id.relative_layout8;
        public static final int relativeLayout9 = R.id.relative_layout9;
        public static final int rightPanelId = R.id.right_panel;
        /**
         * Each row_* field set from an R.id.relative_layoutN value is a second name for
         * relativeLayoutN, for example row_call and relativeLayout1 hold the same int; renaming
         * relative_layout1 in the layout changes both constants at once, and a click listener set
         * on the view through one name replaces any set through the other.
         */
        public static final int row_call = R.id.relative_layout1;
        public static final int row_camera = R.id.relative_layout3;
        public static final int row_dnd_start = R.id.relative_layout11;
        public static final int row_dnd_stop = R.id.relative_layout12;
        public static final int row_duration = R.id.relative_layout10;
        public static final int row_hide_content = R.id.relative_layout9;
        public static final int row_manage_apps = R.id.relative_layout13;
        /**
         * row_more_apps, row_noop_footer, row_noop_header and row_share carry their own ids rather
         * than a relative_layoutN value, so unlike the rows around them they have no
         * relativeLayout alias.
         */
        public static final int row_more_apps = R.id.row_more_apps;
        public static final int row_noop_footer = R.id.row_noop_footer;
        public static final int row_noop_header = R.id.row_noop_header;
        public static final int row_normal = R.id.relative_layout5;
        public static final int row_overlay = R.id.relative_layout2;
        public static final int row_percent = R.id.relative_layout8;
        /**
         * row_preview holds relative_layout14; it is unrelated to button_back, whose value comes
         * from image_view14, even though both end in 14.
         */
        public static final int row_preview = R.id.relative_layout14;
        public static final int row_share = R.id.row_share;
        public static final int row_silent = R.id.relative_layout7;
        public static final int row_vibrate = R.id.relative_layout6;
        /**
         * rowOneId to rowFiveId are R.id.row_one to R.id.row_five, a set separate from the row_*
         * aliases above despite the similar prefix.
         */
        public static final int rowFiveId = R.id.row_five;
        public static final int rowFourId = R.id.row_four;
        public static final int rowOneId = R.id.row_one;
        public static final int rowThreeId = R.id.row_three;
        public static final int rowTwoId = R.id.row_two;
        public static final int scrollView = R.id.scroll_view;
        /**
         * seekBar and seekBarId below both hold R.id.seek_bar. The word-suffixed seekBarOne to
         * seekBarEighteen are eighteen distinct ids of their own.
         */
        public static final int seekBar = R.id.seek_bar;
        public static final int seekBarEight = R.id.seek_bar_eight;
        public static final int seekBarEighteen = R.id.seek_bar_eighteen;
        public static final int seekBarEleven = R.id.seek_bar_eleven;
        public static final int seekBarFifteen = R.id.seek_bar_fifteen;
        public static final int seekBarFive = R.id.seek_bar_five;
        public static final int seekBarFour = R.id.seek_bar_four;
        public static final int seekBarFourteen = R.id.seek_bar_fourteen;
        public static final int seekBarId = R.id.seek_bar;
        public static final int seekBarNine = R.id.seek_bar_nine;
        public static final int seekBarOne = R.id.seek_bar_one;
        public static final int seekBarSeven = R.id.seek_bar_seven;
        public static final int seekBarSeventeen = R.id.seek_bar_seventeen;
        public static final int seekBarSix = R.id.seek_bar_six;
        public static final int seekBarSixteen = R.id.seek_bar_sixteen;
        public static final int seekBarTen = R.id.seek_bar_ten;
        public static final int seekBarThirteen = R.id.seek_bar_thirteen;
        public static final int seekBarThree = R.id.seek_bar_three;
        public static final int seekBarTwelve = R.id.seek_bar_twelve;
        public static final int seekBarTwo = R.id.seek_bar_two;
        public static final int seekCaption = R.id.seek_caption;
        public static final int seekFirstRow = R.id.seek_first_row;
        public static final int seekNegativeButton = R.id.seek_negative_button;
        public static final int seekPositiveButton = R.id.seek_positive_button;
        public static final int seekSecondRow = R.id.seek_second_row;
        public static final int seekThirdRow = R.id.seek_third_row;
        public static final int seekTitle = R.id.seek_title;
        public static final int seekValue = R.id.seek_value;
        /**
         * squareImageId holds R.id.square_image, an id separate from squareImageOne to
         * squareImageSix.
         */
        public static final int squareImageFive = R.id.square_image_five;
        public static final int squareImageFour = R.id.square_image_four;
        public static final int squareImageId = R.id.square_image;
        public static final int squareImageOne = R.id.square_image_one;
        public static final int squareImageSix = R.id.square_image_six;
        public static final int squareImageThree = R.id.square_image_three;
        public static final int squareImageTwo = R.id.square_image_two;
        public static final int subtitleId = R.id.subtitle;
        /**
         * switch1 to switch11 are the raw ids; each of the eleven also has a switch_* alias
         * further down, so every one of these views can be reached by two names.
         */
        public static final int switch1 = R.id.switch1;
        public static final int switch10 = R.id.switch10;
        public static final int switch11 = R.id.switch11;
        public static final int switch2 = R.id.switch2;
        public static final int switch3 = R.id.switch3;
        public static final int switch4 = R.id.switch4;
        public static final int switch5 = R.id.switch5;
        public static final int switch6 = R.id.switch6;
        public static final int switch7 = R.id.switch7;
        public static final int switch8 = R.id.switch8;
        public static final int switch9 = R.id.switch9;
        /**
         * The switch_* names map onto the numbered switches as follows: switch_main_alert is
         * switch1, switch_call 2, switch_overlay 3, switch_camera 4, switch_sms 5,
         * switch_notification 6, switch_normal 7, switch_vibrate 8, switch_silent 9, switch_dnd 10
         * and switch_hide_content 11. The numbering differs from the row_* aliases, so switch_call
         * is switch2 while row_call is relativeLayout1.
         */
        public static final int switch_call = R.id.switch2;
        public static final int switch_camera = R.id.switch4;
        public static final int switch_dnd = R.id.switch10;
        public static final int switch_hide_content = R.id.switch11;
        public static final int switch_main_alert = R.id.switch1;
        public static final int switch_normal = R.id.switch7;
        public static final int switch_notification = R.id.switch6;
        public static final int switch_overlay = R.id.switch3;
        public static final int switch_silent = R.id.switch9;
        public static final int switch_sms = R.id.switch5;
        public static final int switch_vibrate = R.id.switch8;
        /**
         * switchOne to switchThree hold R.id.switch_one to R.id.switch_three, ids distinct from
         * switch1 to switch3.
         */
        public static final int switchOne = R.id.switch_one;
        public static final int switchThree = R.id.switch_three;
        public static final int switchTwo = R.id.switch_two;
        public static final int textId = R.id.text;
        /**
         * textView1 to textView26 and textViewOne to textViewTwentyFive are two unrelated sets of
         * ids; as elsewhere, digits and words do not name the same view.
         */
        public static final int textView1 = R.id.text_view1;
        public static final int textView10 = R.id.text_view10;
        public static final int textView11 = R.id.text_view11;
        public static final int textView12 = R.id.text_view12;
        public static final int textView13 = R.id.text_view13;
        public static final int textView14 = R.id.text_view14;
        public static final int textView15 = R.id.text_view15;
        public static final int textView16 = R.id.text_view16;
        public static final int textView17 = R.id.text_view17;
        public static final int textView18 = R.id.text_view18;
        public static final int textView19 = R.id.text_view19;
        public static final int textView2 = R.id.text_view2;
        public static final int textView20 = R.id.text_view20;
        public static final int textView21 = R.id.text_view21;
        public static final int textView22 = R.id.text_view22;
        public static final int textView23 = R.id.text_view23;
        public static final int textView24 = R.id.text_view24;
        public static final int textView25 = R.id.text_view25;
        public static final int textView26 = R.id.text_view26;
        public static final int textView3 = R.id.text_view3;
        public static final int textView4 = R.id.text_view4;
        public static final int textView5 = R.id.text_view5;
        public static final int textView6 = R.id.text_view6;
        public static final int textView7 = R.id.text_view7;
        public static final int textView8 = R.id.text_view8;
        public static final int textView9 = R.id.text_view9;
        public static final int textViewEight = R.id.text_view_eight;
        public static final int textViewEighteen = R.id.text_view_eighteen;
        public static final int textViewEleven = R.id.text_view_eleven;
        public static final int textViewFifteen = R.id.text_view_fifteen;
        public static final int textViewFive = R.id.text_view_five;
        public static final int textViewFour = R.id.text_view_four;
        public static final int textViewFourteen = R.id.text_view_fourteen;
        public static final int textViewNine = R.id.text_view_nine;
        public static final int textViewNineteen = R.id.text_view_nineteen;
        public static final int textViewOne = R.id.text_view_one;
        public static final int textViewSeven = R.id.text_view_seven;
        public static final int textViewSeventeen = R.id.text_view_seventeen;
        public static final int textViewSix = R.id.text_view_six;
        public static final int textViewSixteen = R.id.text_view_sixteen;
        public static final int textViewTen = R.id.text_view_ten;
        public static final int textViewThirteen = R.id.text_view_thirteen;
        public static final int textViewThree = R.id.text_view_three;
        public static final int textViewTwelve = R.id.text_view_twelve;
        public static final int textViewTwenty = R.id.text_view_twenty;
        public static final int textViewTwentyFive = R.id.text_view_twenty_five;
        public static final int textViewTwentyFour = R.id.text_view_twenty_four;
        public static final int textViewTwentyOne = R.id.text_view_twenty_one;
        public static final int textViewTwentyThree = R.id.text_view_twenty_three;
        public static final int textViewTwentyTwo = R.id.text_view_twenty_two;
        public static final int textViewTwo = R.id.text_view_two;
        /**
         * titleId, valueId and textId are short generic ids; every layout that declares one of
         * them gets the same int for its own view, so the constant finds whichever such view is in
         * the searched tree.
         */
        public static final int titleId = R.id.title;
        public static final int toolbar = R.id.toolbar;
        public static final int valueId = R.id.value;
    }

    /**
     * Drawables.
     */
    public static final class AppDrawables {
        /**
         * Non-instantiable holder for drawable ids.
         */
        private AppDrawables() {
        }

        /**
         * Drawable ids are for image sources and backgrounds; they share the int type with the
         * view and layout ids above, so using one in place of another compiles and is only caught
         * at run time. bg_image_normal and bg_image_selected are two separate drawables.
         */
        public static final int bg_image_normal = R.drawable.bg_image_normal;
        public static final int bg_image_selected = R.drawable.bg_image_selected;
        public static final int dot = R.drawable.dot;
        public static final int heart = R.drawable.heart;
        public static final int ic_apps = R.drawable.ic_apps;
        public static final int ic_call = R.drawable.ic_call;
        public static final int ic_camera = R.drawable.ic_camera;
        public static final int ic_checked = R.drawable.ic_checked;
        public static final int ic_dnd = R.drawable.ic_dnd;
        public static final int ic_hide_content = R.drawable.ic_hide_content;
        public static final int ic_normal = R.drawable.ic_normal;
        public static final int ic_notification = R.drawable.ic_notification;
        public static final int ic_overlay = R.drawable.ic_overlay;
        public static final int ic_percent = R.drawable.ic_percent;
        public static final int ic_preview = R.drawable.ic_preview;
        public static final int ic_silent = R.drawable.ic_silent;
        public static final int ic_sms = R.drawable.ic_sms;
        public static final int ic_unchecked = R.drawable.ic_unchecked;
        public static final int ic_vibrate = R.drawable.ic_vibrate;
        public static final int moon = R.drawable.moon;
        public static final int pine = R.drawable.pine;
        public static final int snow = R.drawable.snow;
        public static final int sun = R.drawable.sun;
    }

    /**
     * Colours.
     */
    public static final class AppColors {
        /**
         * Non-instantiable holder for colour ids.
         */
        private AppColors() {
        }

        /**
         * These are colour resource ids, not ARGB values; resolve them with a lookup such as
         * ContextCompat.getColor before use, because handing the id itself to a method that
         * expects a colour paints whatever colour its bits happen to form.
         */
        public static final int image_tint = R.color.image_tint;
        /**
         * text_disabled and text_enabled are two separate colour resources; choosing between them
         * is left to the callers.
         */
        public static final int text_disabled = R.color.text_disabled;
        public static final int text_enabled = R.color.text_enabled;
        /**
         * The tint_* colours share suffixes with some settings rows and switches, such as call,
         * camera and dnd, but nothing in this class links them.
         */
        public static final int tint_call = R.color.tint_call;
        public static final int tint_camera = R.color.tint_camera;
        public static final int tint_dnd = R.color.tint_dnd;
        public static final int tint_normal = R.color.tint_normal;
        public static final int tint_silent = R.color.tint_silent;
        public static final int tint_sms = R.color.tint_sms;
    }

    /**
     * Strings.
     */
    public static final class AppStrings {
        /**
         * Non-instantiable holder for string ids.
         */
        private AppStrings() {
        }

        /**
         * String resource ids: resolve them with getString or pass them to methods that take a
         * string resource id, since the int turned into text shows a number, not the wording.
         */
        public static final int cancel = R.string.cancel;
        /**
         * foreground_channel_name and notification_channel_name are separate strings, so each can
         * be changed in the string resources without touching the other.
         */
        public static final int foreground_channel_name = R.string.foreground_channel_name;
        /**
         * main_alert_off_text and main_alert_on_text are two separate strings rather than one
         * formatted string.
         */
        public static final int main_alert_off_text = R.string.main_alert_off_text;
        public static final int main_alert_on_text = R.string.main_alert_on_text;
        public static final int notification_channel_name = R.string.notification_channel_name;
        public static final int notification_content = R.string.notification_content;
        public static final int notification_title = R.string.notification_title;
        public static final int ok = R.string.ok;
        public static final int overlay_permission_message = R.string.overlay_permission_message;
        public static final int overlay_permission_required = R.string.overlay_permission_required;
        public static final int phone_permission_denied = R.string.phone_permission_denied;
        public static final int phone_permission_rationale = R.string.phone_permission_rationale;
        public static final int please_grant_permission = R.string.please_grant_permission;
        public static final int title_dnd_start = R.string.title_dnd_start;
        public static final int title_dnd_stop = R.string.title_dnd_stop;
    }

    /**
     * Styles.
     */
    public static final class AppStyles {
        /**
         * Non-instantiable holder for style ids.
         */
        private AppStyles() {
        }

        /**
         * A style resource id, passed where a theme or style is expected, such as a dialog's theme
         * argument; like the other ids here it is a plain int and the Java compiler does not check
         * it against that use.
         */
        public static final int time_picker_dialog = R.style.time_picker_dialog;
    }
}
