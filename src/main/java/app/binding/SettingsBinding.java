/*
 * Gives typed, non-null access to the child views of the settings layout so screen code can reach
 * them without doing its own lookups. inflate builds the view tree from
 * AppResources.LayoutIds.settings, can add it to a parent, and passes the root to bind. bind looks
 * up 78 children by resource id in one fixed order, and each step runs only when every earlier one
 * found its view. Only then does it call the private constructor, which copies each view into a
 * final field. A missing child makes bind throw and name the first absent id, so no half-filled
 * object is returned; getRoot hands back the root the object was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.lededge.AppResources;
import com.elrelin.lededge.views.CustomImage;

/**
 * Implements ViewBinding, whose getRoot is the one member that interface declares; the rest is
 * static factories and public final view fields. The constructor is private, so instances come
 * only from bind, directly or through inflate. The fields are set once and never reassigned, which
 * keeps a binding tied to the single view tree it was made from. To work with a new tree, call
 * inflate or bind again instead of reusing an old instance.
 */
public final class SettingsBinding implements ViewBinding {
    /**
     * The top view of the bound tree, kept private and exposed through getRoot. bind fills it by
     * casting the view it was given, so the layout's root element has to be a RelativeLayout. Any
     * other root class makes that cast throw ClassCastException, but only after all 78 child
     * lookups have succeeded.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Holds the view found under AppResources.ViewIds.imageView1, the very first id bind checks.
     * If that view is missing, no other lookup runs and the error names this id.
     */
    @NonNull
    public final ImageView iconCall;
    /**
     * Set from the ImageView under ViewIds.imageView2, second in bind's chain. The field name and
     * the id name differ, so trace it through the constructor's imageView2 parameter.
     */
    @NonNull
    public final ImageView iconOverlay;
    /**
     * Comes from ViewIds.imageView3. Like every field here it is final and non-null once the
     * binding exists, so callers can use it without a null test.
     */
    @NonNull
    public final ImageView iconCamera;
    /**
     * Filled from ViewIds.imageView4, the fourth lookup. The view under that id must be an
     * ImageView or a subclass, or bind throws ClassCastException at that step.
     */
    @NonNull
    public final ImageView iconHideContent;
    /**
     * Bound to ViewIds.imageView5. The image fields are declared in the same order as the image
     * parameters, so its position here matches its place in the constructor.
     */
    @NonNull
    public final ImageView iconSms;
    /**
     * Receives the view under ViewIds.imageView6, sixth in the chain. The field keeps referring to
     * that one view for as long as the binding is held.
     */
    @NonNull
    public final ImageView iconDnd;
    /**
     * Set from ViewIds.imageView7. A missing view under this id is only reported when the six
     * image views before it were all found.
     */
    @NonNull
    public final ImageView iconApps;
    /**
     * Comes from ViewIds.imageView8, the eighth lookup. bind passes it as the eighth ImageView
     * argument, and the constructor must store that argument here.
     */
    @NonNull
    public final ImageView iconPercent;
    /**
     * Holds the ImageView under ViewIds.imageView9. Its lookup runs after the one for iconPercent
     * and before the one for iconNotification.
     */
    @NonNull
    public final ImageView iconNormal;
    /**
     * Filled from ViewIds.imageView10, the tenth image lookup, which reaches the constructor as
     * its imageView10 parameter.
     */
    @NonNull
    public final ImageView iconNotification;
    /**
     * Bound to ViewIds.imageView11. The binding only stores a reference and leaves the view's
     * content and state to the caller.
     */
    @NonNull
    public final ImageView iconPreview;
    /**
     * Receives the view under ViewIds.imageView12, twelfth in the chain of 78 checks.
     */
    @NonNull
    public final ImageView iconSilent;
    /**
     * Comes from ViewIds.imageView13, the last image lookup whose field carries an icon name.
     */
    @NonNull
    public final ImageView iconVibrate;
    /**
     * Holds the ImageView under ViewIds.imageView14. It is typed as ImageView, not as a button
     * class, so only ImageView methods are reachable through it without a further cast.
     */
    @NonNull
    public final ImageView buttonBack;
    /**
     * The only field of type CustomImage, filled from ViewIds.customImage, the fifteenth lookup.
     * bind requires the view under that id to be CustomImage or a subclass of it.
     */
    @NonNull
    public final CustomImage backgroundPreview;
    /**
     * Keeps the name of its id, ViewIds.imageView15. It is the sixteenth lookup and the last of
     * the image views.
     */
    @NonNull
    public final ImageView imageView15;
    /**
     * Set from ViewIds.switch1, the first Switch lookup. bind reaches it only after all sixteen
     * image lookups succeed.
     */
    @NonNull
    public final Switch switchMainAlert;
    /**
     * Holds the Switch under ViewIds.switch2. Its checked state is whatever the layout and later
     * code give it, because the binding sets nothing on the view.
     */
    @NonNull
    public final Switch switchCall;
    /**
     * Comes from ViewIds.switch3, third among the eleven switch lookups.
     */
    @NonNull
    public final Switch switchOverlay;
    /**
     * Filled from ViewIds.switch4, which reaches the constructor as its switch4 parameter.
     */
    @NonNull
    public final Switch switchCamera;
    /**
     * Bound to ViewIds.switch5. Like the other switch fields it must hold an android.widget.Switch
     * or a subclass, not some other toggle class.
     */
    @NonNull
    public final Switch switchSms;
    /**
     * Receives the view under ViewIds.switch6, the twenty-second lookup overall.
     */
    @NonNull
    public final Switch switchNotification;
    /**
     * Set from ViewIds.switch7, the twenty-third lookup. Its declaration follows the one for
     * switch6, matching the parameter order.
     */
    @NonNull
    public final Switch switchNormal;
    /**
     * Comes from ViewIds.switch8. bind only gets to this lookup when all 23 views before it exist.
     */
    @NonNull
    public final Switch switchVibrate;
    /**
     * Holds the Switch under ViewIds.switch9, ninth of the switch lookups.
     */
    @NonNull
    public final Switch switchSilent;
    /**
     * Filled from ViewIds.switch10, which the constructor receives as its switch10 parameter.
     */
    @NonNull
    public final Switch switchDnd;
    /**
     * Bound to ViewIds.switch11, the last Switch and the twenty-seventh lookup overall.
     */
    @NonNull
    public final Switch switchHideContent;
    /**
     * Set from ViewIds.linearLayout1, the first of eight LinearLayout lookups. Those lookups start
     * once every switch has been found.
     */
    @NonNull
    public final LinearLayout cardAlerts;
    /**
     * Holds the LinearLayout under ViewIds.linearLayout2, the twenty-ninth lookup.
     */
    @NonNull
    public final LinearLayout cardModes;
    /**
     * Comes from ViewIds.linearLayout3. A view under that id that is not a LinearLayout fails the
     * cast in bind.
     */
    @NonNull
    public final LinearLayout cardEffects;
    /**
     * Filled from ViewIds.linearLayout4, passed as the fourth LinearLayout argument.
     */
    @NonNull
    public final LinearLayout cardSchedule;
    /**
     * Bound to ViewIds.linearLayout5, the last of the linear layouts whose field has a card name.
     */
    @NonNull
    public final LinearLayout cardOptions;
    /**
     * Keeps the name of its id, ViewIds.linearLayout6, the thirty-third lookup.
     */
    @NonNull
    public final LinearLayout linearLayout6;
    /**
     * Keeps the name of ViewIds.linearLayout7, whose view it receives.
     */
    @NonNull
    public final LinearLayout linearLayout7;
    /**
     * Keeps the name of ViewIds.linearLayout8, the last LinearLayout and the thirty-fifth lookup.
     */
    @NonNull
    public final LinearLayout linearLayout8;
    /**
     * Set from ViewIds.relativeLayout1, the first of fourteen RelativeLayout children. It is
     * separate from the root RelativeLayout, which bind never looks up by id.
     */
    @NonNull
    public final RelativeLayout rowCall;
    /**
     * Holds the RelativeLayout under ViewIds.relativeLayout2.
     */
    @NonNull
    public final RelativeLayout rowOverlay;
    /**
     * Comes from ViewIds.relativeLayout3, the thirty-eighth lookup.
     */
    @NonNull
    public final RelativeLayout rowCamera;
    /**
     * Filled from ViewIds.relativeLayout4, passed as the constructor's relativeLayout4 parameter.
     */
    @NonNull
    public final RelativeLayout rowSms;
    /**
     * Bound to ViewIds.relativeLayout5. The view there must be a RelativeLayout, or bind throws
     * ClassCastException at that step.
     */
    @NonNull
    public final RelativeLayout rowNormal;
    /**
     * Receives the view under ViewIds.relativeLayout6, the forty-first lookup.
     */
    @NonNull
    public final RelativeLayout rowVibrate;
    /**
     * Set from ViewIds.relativeLayout7.
     */
    @NonNull
    public final RelativeLayout rowSilent;
    /**
     * Holds the RelativeLayout under ViewIds.relativeLayout8, eighth of the relative layout
     * children.
     */
    @NonNull
    public final RelativeLayout rowPercent;
    /**
     * Comes from ViewIds.relativeLayout9, the forty-fourth lookup.
     */
    @NonNull
    public final RelativeLayout rowHideContent;
    /**
     * Filled from ViewIds.relativeLayout10.
     */
    @NonNull
    public final RelativeLayout rowDuration;
    /**
     * Bound to ViewIds.relativeLayout11, the forty-sixth lookup.
     */
    @NonNull
    public final RelativeLayout rowDndStart;
    /**
     * Receives the view under ViewIds.relativeLayout12.
     */
    @NonNull
    public final RelativeLayout rowDndStop;
    /**
     * Set from ViewIds.relativeLayout13, the second-to-last relative layout child.
     */
    @NonNull
    public final RelativeLayout rowManageApps;
    /**
     * Holds the RelativeLayout under ViewIds.relativeLayout14, the forty-ninth lookup and the last
     * of the rows.
     */
    @NonNull
    public final RelativeLayout rowPreview;
    /**
     * Comes from ViewIds.scrollView, the fiftieth lookup. The element carrying that id must itself
     * be a ScrollView.
     */
    @NonNull
    public final ScrollView scrollView;
    /**
     * Typed as plain View and filled from ViewIds.divider, so any element class under that id is
     * accepted. Only the absence of the id can make bind fail for it.
     */
    @NonNull
    public final View divider;
    /**
     * Holds the androidx AppCompat Toolbar under ViewIds.toolbar, the fifty-second lookup. The
     * platform android.widget.Toolbar is a different class and would fail the cast.
     */
    @NonNull
    public final Toolbar toolbar;
    /**
     * Set from ViewIds.textView1, the first of twenty-six TextView lookups and the fifty-third
     * overall.
     */
    @NonNull
    public final TextView textCall;
    /**
     * Comes from ViewIds.textView2. Any TextView subclass under that id satisfies the cast.
     */
    @NonNull
    public final TextView textOverlay;
    /**
     * Filled from ViewIds.textView3, passed as the third TextView argument.
     */
    @NonNull
    public final TextView textCamera;
    /**
     * Bound to ViewIds.textView4, the fifty-sixth lookup.
     */
    @NonNull
    public final TextView textSms;
    /**
     * Receives the view under ViewIds.textView5. It follows the one under textView4 in both the
     * lookup order and the field order.
     */
    @NonNull
    public final TextView textSmsSummary;
    /**
     * Set from ViewIds.textView6.
     */
    @NonNull
    public final TextView textNormal;
    /**
     * Holds the TextView under ViewIds.textView7, the fifty-ninth lookup.
     */
    @NonNull
    public final TextView textVibrate;
    /**
     * Comes from ViewIds.textView8.
     */
    @NonNull
    public final TextView textSilent;
    /**
     * Filled from ViewIds.textView9, the sixty-first lookup.
     */
    @NonNull
    public final TextView textPercent;
    /**
     * Bound to ViewIds.textView10.
     */
    @NonNull
    public final TextView textHideContent;
    /**
     * Receives the view under ViewIds.textView11, the sixty-third lookup.
     */
    @NonNull
    public final TextView textDuration;
    /**
     * Set from ViewIds.textView12.
     */
    @NonNull
    public final TextView textDndStart;
    /**
     * Holds the TextView under ViewIds.textView13. It sits between the two views it follows and
     * precedes in both orders.
     */
    @NonNull
    public final TextView textDndStartTime;
    /**
     * Comes from ViewIds.textView14, the sixty-sixth lookup.
     */
    @NonNull
    public final TextView textDndStop;
    /**
     * Filled from ViewIds.textView15.
     */
    @NonNull
    public final TextView textDndStopTime;
    /**
     * Bound to ViewIds.textView16, the last text view whose field name differs from its id.
     */
    @NonNull
    public final TextView textManageApps;
    /**
     * Keeps the name of its id, ViewIds.textView17. It is the sixty-ninth lookup, and the text
     * fields from here on match their ids one to one.
     */
    @NonNull
    public final TextView textView17;
    /**
     * Receives the TextView under ViewIds.textView18.
     */
    @NonNull
    public final TextView textView18;
    /**
     * Receives the TextView under ViewIds.textView19, the seventy-first lookup.
     */
    @NonNull
    public final TextView textView19;
    /**
     * Receives the TextView under ViewIds.textView20.
     */
    @NonNull
    public final TextView textView20;
    /**
     * Receives the TextView under ViewIds.textView21, the seventy-third lookup.
     */
    @NonNull
    public final TextView textView21;
    /**
     * Receives the TextView under ViewIds.textView22.
     */
    @NonNull
    public final TextView textView22;
    /**
     * Receives the TextView under ViewIds.textView23, the seventy-fifth lookup.
     */
    @NonNull
    public final TextView textView23;
    /**
     * Receives the TextView under ViewIds.textView24.
     */
    @NonNull
    public final TextView textView24;
    /**
     * Receives the TextView under ViewIds.textView25, the second-to-last lookup.
     */
    @NonNull
    public final TextView textView25;
    /**
     * Receives the TextView under ViewIds.textView26. It is the seventy-eighth and final lookup,
     * so its absence is reported only when every other view exists.
     */
    @NonNull
    public final TextView textView26;

    /**
     * Takes every view in the exact order bind passes them and stores each one, with no checks of
     * its own because bind has already rejected nulls. Many parameters share a type, so reordering
     * arguments in bind or parameters here still compiles but wires fields to the wrong views. For
     * example, swapping switch2 and switch3 in the call would put the view found under
     * ViewIds.switch3 into switchCall. The parameter names follow the lookup ids and the field
     * names do not; the assignments below are where the two are matched.
     */
    private SettingsBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull ImageView imageView12, @NonNull ImageView imageView13, @NonNull ImageView imageView14, @NonNull CustomImage customImage, @NonNull ImageView imageView15, @NonNull Switch switch1, @NonNull Switch switch2, @NonNull Switch switch3, @NonNull Switch switch4, @NonNull Switch switch5, @NonNull Switch switch6, @NonNull Switch switch7, @NonNull Switch switch8, @NonNull Switch switch9, @NonNull Switch switch10, @NonNull Switch switch11, @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8, @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6, @NonNull RelativeLayout relativeLayout7, @NonNull RelativeLayout relativeLayout8, @NonNull RelativeLayout relativeLayout9, @NonNull RelativeLayout relativeLayout10, @NonNull RelativeLayout relativeLayout11, @NonNull RelativeLayout relativeLayout12, @NonNull RelativeLayout relativeLayout13, @NonNull RelativeLayout relativeLayout14, @NonNull ScrollView scrollView, @NonNull View divider, @NonNull Toolbar toolbar, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView23, @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView26) {
        // The root arrives already cast to RelativeLayout by bind, so no cast happens here.
        this.rootLayout = rootLayout;
        this.iconCall = imageView1;
        this.iconOverlay = imageView2;
        this.iconCamera = imageView3;
        this.iconHideContent = imageView4;
        this.iconSms = imageView5;
        this.iconDnd = imageView6;
        this.iconApps = imageView7;
        this.iconPercent = imageView8;
        this.iconNormal = imageView9;
        this.iconNotification = imageView10;
        this.iconPreview = imageView11;
        this.iconSilent = imageView12;
        this.iconVibrate = imageView13;
        // The fourteenth image parameter goes to buttonBack, not to an icon field. Among the image
        // parameters only imageView15 keeps the same name as its field.
        this.buttonBack = imageView14;
        // The single CustomImage parameter, and the one non-ImageView among the first sixteen
        // arguments.
        this.backgroundPreview = customImage;
        this.imageView15 = imageView15;
        // Switch parameters map in order: switch1 goes to switchMainAlert, and so on through
        // switch11, which goes to switchHideContent.
        this.switchMainAlert = switch1;
        this.switchCall = switch2;
        this.switchOverlay = switch3;
        this.switchCamera = switch4;
        this.switchSms = switch5;
        this.switchNotification = switch6;
        this.switchNormal = switch7;
        this.switchVibrate = switch8;
        this.switchSilent = switch9;
        this.switchDnd = switch10;
        this.switchHideContent = switch11;
        // The first five linear layouts get card names and the last three keep their lookup names.
        this.cardAlerts = linearLayout1;
        this.cardModes = linearLayout2;
        this.cardEffects = linearLayout3;
        this.cardSchedule = linearLayout4;
        this.cardOptions = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        // relativeLayout1 to relativeLayout14 map in order onto the row fields, ending with
        // rowPreview.
        this.rowCall = relativeLayout1;
        this.rowOverlay = relativeLayout2;
        this.rowCamera = relativeLayout3;
        this.rowSms = relativeLayout4;
        this.rowNormal = relativeLayout5;
        this.rowVibrate = relativeLayout6;
        this.rowSilent = relativeLayout7;
        this.rowPercent = relativeLayout8;
        this.rowHideContent = relativeLayout9;
        this.rowDuration = relativeLayout10;
        this.rowDndStart = relativeLayout11;
        this.rowDndStop = relativeLayout12;
        this.rowManageApps = relativeLayout13;
        this.rowPreview = relativeLayout14;
        // These three keep the same names as their ids.
        this.scrollView = scrollView;
        this.divider = divider;
        this.toolbar = toolbar;
        // textView1 to textView16 get descriptive names; from textView17 onward the field and
        // parameter names are identical.
        this.textCall = textView1;
        this.textOverlay = textView2;
        this.textCamera = textView3;
        this.textSms = textView4;
        this.textSmsSummary = textView5;
        this.textNormal = textView6;
        this.textVibrate = textView7;
        this.textSilent = textView8;
        this.textPercent = textView9;
        this.textHideContent = textView10;
        this.textDuration = textView11;
        this.textDndStart = textView12;
        this.textDndStartTime = textView13;
        this.textDndStop = textView14;
        this.textDndStopTime = textView15;
        this.textManageApps = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
    }

    /**
     * Returns the root stored at construction. It is never null, and every field in this binding
     * is a descendant of it, because bind searched only below this view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from a
     * container; whoever adds it to a parent later decides them. It fails in the same ways as the
     * three-argument form, including the exception from bind when a child is missing.
     */
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing false for attachToParent keeps the null parent from being dereferenced in the
        // longer overload.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the settings layout, optionally attaches the result, then binds it. The parent may
     * be null only when attachToParent is false; with true and a null parent, the addView call
     * throws NullPointerException after inflation. A given parent lets the inflater build layout
     * parameters for the root that suit that parent's class, even when the view is not attached.
     */
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the new layout root itself rather
        // than the parent. bind needs that root, and attachment is done by hand just below.
        View root = inflater.inflate(AppResources.LayoutIds.settings, parent, false);
        // Attachment happens before binding, so if bind then throws for a missing view, the
        // inflated tree is already in the parent and stays there.
        if (attachToParent) {
            parent.addView(root);
        }
        // Hands the fresh root to bind; the returned binding refers to this root, not to the
        // parent.
        return bind(root);
    }

    /**
     * Builds a binding for a view that is already inflated, whoever inflated it. rootView must be
     * a RelativeLayout with every expected id somewhere below it. Ids are checked one at a time in
     * a fixed order, and the first one that comes back null ends the search. The method then
     * throws rather than returning null, so callers never receive a partial binding.
     */
    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // Declared before the nested checks so the code after them can still read it. Each step
        // overwrites it, so its value matters only on the failure path.
        int viewId;
        // Every lookup follows the same three steps: store the id in viewId, look the view up, and
        // test for null. Storing the id first lets the error name the right view; a lookup added
        // without that assignment would report the previous id instead.
        viewId = AppResources.ViewIds.imageView1;
        // findChildViewById is generic over its result type, so this assignment carries a cast. A
        // view with this id whose class is not an ImageView throws ClassCastException here instead
        // of failing the null check.
        ImageView imageView1 = ViewBindings.findChildViewById(rootView, viewId);
        // Each success opens the next level, and a null drops out of all levels at once to the
        // throw at the end. Tracing with imageView3 absent: imageView1 and imageView2 are found,
        // viewId becomes ViewIds.imageView3, the lookup returns null, this level's test fails, and
        // the exception names that id.
        if (imageView1 != null) {
            viewId = AppResources.ViewIds.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, viewId);
            if (imageView2 != null) {
                viewId = AppResources.ViewIds.imageView3;
                ImageView imageView3 = ViewBindings.findChildViewById(rootView, viewId);
                if (imageView3 != null) {
                    viewId = AppResources.ViewIds.imageView4;
                    ImageView imageView4 = ViewBindings.findChildViewById(rootView, viewId);
                    if (imageView4 != null) {
                        // Lookups for imageView5 through imageView14 repeat the pattern. Their
                        // results end up in iconSms through buttonBack, in parameter order.
                        viewId = AppResources.ViewIds.imageView5;
                        ImageView imageView5 = ViewBindings.findChildViewById(rootView, viewId);
                        if (imageView5 != null) {
                            viewId = AppResources.ViewIds.imageView6;
                            ImageView imageView6 = ViewBindings.findChildViewById(rootView, viewId);
                            if (imageView6 != null) {
                                viewId = AppResources.ViewIds.imageView7;
                                ImageView imageView7 = ViewBindings.findChildViewById(rootView, viewId);
                                if (imageView7 != null) {
                                    viewId = AppResources.ViewIds.imageView8;
                                    ImageView imageView8 = ViewBindings.findChildViewById(rootView, viewId);
                                    if (imageView8 != null) {
                                        viewId = AppResources.ViewIds.imageView9;
                                        ImageView imageView9 = ViewBindings.findChildViewById(rootView, viewId);
                                        if (imageView9 != null) {
                                            viewId = AppResources.ViewIds.imageView10;
                                            ImageView imageView10 = ViewBindings.findChildViewById(rootView, viewId);
                                            if (imageView10 != null) {
                                                viewId = AppResources.ViewIds.imageView11;
                                                ImageView imageView11 = ViewBindings.findChildViewById(rootView, viewId);
                                                if (imageView11 != null) {
                                                    viewId = AppResources.ViewIds.imageView12;
                                                    ImageView imageView12 = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (imageView12 != null) {
                                                        viewId = AppResources.ViewIds.imageView13;
                                                        ImageView imageView13 = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (imageView13 != null) {
                                                            viewId = AppResources.ViewIds.imageView14;
                                                            ImageView imageView14 = ViewBindings.findChildViewById(rootView, viewId);
                                                            if (imageView14 != null) {
                                                                // The one lookup typed as CustomImage, so the
                                                                // element under this id must be that class or a
                                                                // subclass of it.
                                                                viewId = AppResources.ViewIds.customImage;
                                                                CustomImage customImage = ViewBindings.findChildViewById(rootView, viewId);
                                                                if (customImage != null) {
                                                                    // imageView15 is looked up after the custom image,
                                                                    // so its absence is detected only once the first
                                                                    // fifteen views have been found.
                                                                    viewId = AppResources.ViewIds.imageView15;
                                                                    ImageView imageView15 = ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (imageView15 != null) {
                                                                        // Switch lookups start here. The cast target is the
                                                                        // platform android.widget.Switch, so an element
                                                                        // under a switch id whose class does not extend it
                                                                        // fails the assignment.
                                                                        viewId = AppResources.ViewIds.switch1;
                                                                        Switch switch1 = ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (switch1 != null) {
                                                                            viewId = AppResources.ViewIds.switch2;
                                                                            Switch switch2 = ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (switch2 != null) {
                                                                                viewId = AppResources.ViewIds.switch3;
                                                                                Switch switch3 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (switch3 != null) {
                                                                                    viewId = AppResources.ViewIds.switch4;
                                                                                    Switch switch4 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                    // Tracing with switch4 missing: the sixteen image
                                                                                    // lookups and switch1 to switch3 succeed, viewId
                                                                                    // holds ViewIds.switch4, and this test fails.
                                                                                    // Control then leaves every enclosing level and
                                                                                    // reaches the throw, and no binding is created.
                                                                                    if (switch4 != null) {
                                                                                        viewId = AppResources.ViewIds.switch5;
                                                                                        Switch switch5 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                        if (switch5 != null) {
                                                                                            viewId = AppResources.ViewIds.switch6;
                                                                                            Switch switch6 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                            if (switch6 != null) {
                                                                                                viewId = AppResources.ViewIds.switch7;
                                                                                                Switch switch7 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (switch7 != null) {
                                                                                                    viewId = AppResources.ViewIds.switch8;
                                                                                                    Switch switch8 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                    if (switch8 != null) {
                                                                                                        viewId = AppResources.ViewIds.switch9;
                                                                                                        Switch switch9 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                        if (switch9 != null) {
                                                                                                            viewId = AppResources.ViewIds.switch10;
                                                                                                            Switch switch10 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                            if (switch10 != null) {
                                                                                                                // switch11 is the last switch; after it come the
                                                                                                                // layout containers, starting with the eight linear
                                                                                                                // layouts.
                                                                                                                viewId = AppResources.ViewIds.switch11;
                                                                                                                Switch switch11 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                if (switch11 != null) {
                                                                                                                    // Eight LinearLayout lookups follow. The first five
                                                                                                                    // feed the card fields and the last three feed
                                                                                                                    // fields that keep their lookup names.
                                                                                                                    viewId = AppResources.ViewIds.linearLayout1;
                                                                                                                    LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                    if (linearLayout1 != null) {
                                                                                                                        viewId = AppResources.ViewIds.linearLayout2;
                                                                                                                        LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                        if (linearLayout2 != null) {
                                                                                                                            viewId = AppResources.ViewIds.linearLayout3;
                                                                                                                            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                            if (linearLayout3 != null) {
                                                                                                                                viewId = AppResources.ViewIds.linearLayout4;
                                                                                                                                LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                if (linearLayout4 != null) {
                                                                                                                                    viewId = AppResources.ViewIds.linearLayout5;
                                                                                                                                    LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                    if (linearLayout5 != null) {
                                                                                                                                        viewId = AppResources.ViewIds.linearLayout6;
                                                                                                                                        LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                        if (linearLayout6 != null) {
                                                                                                                                            viewId = AppResources.ViewIds.linearLayout7;
                                                                                                                                            LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                            if (linearLayout7 != null) {
                                                                                                                                                viewId = AppResources.ViewIds.linearLayout8;
                                                                                                                                                LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                if (linearLayout8 != null) {
                                                                                                                                                    // Fourteen RelativeLayout lookups follow. The root
                                                                                                                                                    // RelativeLayout is never searched for by id; it
                                                                                                                                                    // comes from the rootView argument instead.
                                                                                                                                                    viewId = AppResources.ViewIds.relativeLayout1;
                                                                                                                                                    RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                    if (relativeLayout1 != null) {
                                                                                                                                                        viewId = AppResources.ViewIds.relativeLayout2;
                                                                                                                                                        RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                        if (relativeLayout2 != null) {
                                                                                                                                                            viewId = AppResources.ViewIds.relativeLayout3;
                                                                                                                                                            RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                            if (relativeLayout3 != null) {
                                                                                                                                                                viewId = AppResources.ViewIds.relativeLayout4;
                                                                                                                                                                RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                if (relativeLayout4 != null) {
                                                                                                                                                                    viewId = AppResources.ViewIds.relativeLayout5;
                                                                                                                                                                    RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                    if (relativeLayout5 != null) {
                                                                                                                                                                        viewId = AppResources.ViewIds.relativeLayout6;
                                                                                                                                                                        RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                        if (relativeLayout6 != null) {
                                                                                                                                                                            viewId = AppResources.ViewIds.relativeLayout7;
                                                                                                                                                                            RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                            if (relativeLayout7 != null) {
                                                                                                                                                                                viewId = AppResources.ViewIds.relativeLayout8;
                                                                                                                                                                                RelativeLayout relativeLayout8 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                if (relativeLayout8 != null) {
                                                                                                                                                                                    viewId = AppResources.ViewIds.relativeLayout9;
                                                                                                                                                                                    RelativeLayout relativeLayout9 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                    if (relativeLayout9 != null) {
                                                                                                                                                                                        viewId = AppResources.ViewIds.relativeLayout10;
                                                                                                                                                                                        RelativeLayout relativeLayout10 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                        if (relativeLayout10 != null) {
                                                                                                                                                                                            viewId = AppResources.ViewIds.relativeLayout11;
                                                                                                                                                                                            RelativeLayout relativeLayout11 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                            if (relativeLayout11 != null) {
                                                                                                                                                                                                viewId = AppResources.ViewIds.relativeLayout12;
                                                                                                                                                                                                RelativeLayout relativeLayout12 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                if (relativeLayout12 != null) {
                                                                                                                                                                                                    viewId = AppResources.ViewIds.relativeLayout13;
                                                                                                                                                                                                    RelativeLayout relativeLayout13 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                    if (relativeLayout13 != null) {
                                                                                                                                                                                                        viewId = AppResources.ViewIds.relativeLayout14;
                                                                                                                                                                                                        RelativeLayout relativeLayout14 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                        if (relativeLayout14 != null) {
                                                                                                                                                                                                            // The ScrollView is checked after all the rows, and
                                                                                                                                                                                                            // the element with this id must itself be a
                                                                                                                                                                                                            // ScrollView.
                                                                                                                                                                                                            viewId = AppResources.ViewIds.scrollView;
                                                                                                                                                                                                            ScrollView scrollView = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                            if (scrollView != null) {
                                                                                                                                                                                                                viewId = AppResources.ViewIds.divider;
                                                                                                                                                                                                                // The cast target is plain View, so any element with
                                                                                                                                                                                                                // this id passes; only the absence of the id can
                                                                                                                                                                                                                // fail this step.
                                                                                                                                                                                                                View divider = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                if (divider != null) {
                                                                                                                                                                                                                    viewId = AppResources.ViewIds.toolbar;
                                                                                                                                                                                                                    // The cast target is the AppCompat Toolbar from
                                                                                                                                                                                                                    // androidx, so the element under this id must be
                                                                                                                                                                                                                    // that class or a subclass.
                                                                                                                                                                                                                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                    if (toolbar != null) {
                                                                                                                                                                                                                        // Twenty-six TextView lookups close the chain. Any
                                                                                                                                                                                                                        // class extending TextView satisfies the cast, so a
                                                                                                                                                                                                                        // Button or an EditText under one of these ids would
                                                                                                                                                                                                                        // be accepted.
                                                                                                                                                                                                                        viewId = AppResources.ViewIds.textView1;
                                                                                                                                                                                                                        TextView textView1 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                        if (textView1 != null) {
                                                                                                                                                                                                                            viewId = AppResources.ViewIds.textView2;
                                                                                                                                                                                                                            TextView textView2 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                            if (textView2 != null) {
                                                                                                                                                                                                                                viewId = AppResources.ViewIds.textView3;
                                                                                                                                                                                                                                TextView textView3 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                if (textView3 != null) {
                                                                                                                                                                                                                                    viewId = AppResources.ViewIds.textView4;
                                                                                                                                                                                                                                    TextView textView4 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                    if (textView4 != null) {
                                                                                                                                                                                                                                        // textView5 is the view that the constructor stores
                                                                                                                                                                                                                                        // in textSmsSummary.
                                                                                                                                                                                                                                        viewId = AppResources.ViewIds.textView5;
                                                                                                                                                                                                                                        TextView textView5 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                        if (textView5 != null) {
                                                                                                                                                                                                                                            viewId = AppResources.ViewIds.textView6;
                                                                                                                                                                                                                                            TextView textView6 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                            if (textView6 != null) {
                                                                                                                                                                                                                                                viewId = AppResources.ViewIds.textView7;
                                                                                                                                                                                                                                                TextView textView7 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                if (textView7 != null) {
                                                                                                                                                                                                                                                    viewId = AppResources.ViewIds.textView8;
                                                                                                                                                                                                                                                    TextView textView8 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                    if (textView8 != null) {
                                                                                                                                                                                                                                                        viewId = AppResources.ViewIds.textView9;
                                                                                                                                                                                                                                                        TextView textView9 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                        if (textView9 != null) {
                                                                                                                                                                                                                                                            viewId = AppResources.ViewIds.textView10;
                                                                                                                                                                                                                                                            TextView textView10 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                            if (textView10 != null) {
                                                                                                                                                                                                                                                                viewId = AppResources.ViewIds.textView11;
                                                                                                                                                                                                                                                                TextView textView11 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                                if (textView11 != null) {
                                                                                                                                                                                                                                                                    viewId = AppResources.ViewIds.textView12;
                                                                                                                                                                                                                                                                    TextView textView12 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                                    if (textView12 != null) {
                                                                                                                                                                                                                                                                        // textView13 and textView15 feed the two time
                                                                                                                                                                                                                                                                        // fields, each looked up right after its matching
                                                                                                                                                                                                                                                                        // start or stop field.
                                                                                                                                                                                                                                                                        viewId = AppResources.ViewIds.textView13;
                                                                                                                                                                                                                                                                        TextView textView13 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                                        if (textView13 != null) {
                                                                                                                                                                                                                                                                            viewId = AppResources.ViewIds.textView14;
                                                                                                                                                                                                                                                                            TextView textView14 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                                            if (textView14 != null) {
                                                                                                                                                                                                                                                                                viewId = AppResources.ViewIds.textView15;
                                                                                                                                                                                                                                                                                TextView textView15 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                                                if (textView15 != null) {
                                                                                                                                                                                                                                                                                    viewId = AppResources.ViewIds.textView16;
                                                                                                                                                                                                                                                                                    TextView textView16 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                                                    if (textView16 != null) {
                                                                                                                                                                                                                                                                                        // From here on each text view goes to a field of the
                                                                                                                                                                                                                                                                                        // same name, so a lookup and its field can be
                                                                                                                                                                                                                                                                                        // matched by name alone.
                                                                                                                                                                                                                                                                                        viewId = AppResources.ViewIds.textView17;
                                                                                                                                                                                                                                                                                        TextView textView17 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                                                        if (textView17 != null) {
                                                                                                                                                                                                                                                                                            viewId = AppResources.ViewIds.textView18;
                                                                                                                                                                                                                                                                                            TextView textView18 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                                                            if (textView18 != null) {
                                                                                                                                                                                                                                                                                                viewId = AppResources.ViewIds.textView19;
                                                                                                                                                                                                                                                                                                TextView textView19 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                                                                if (textView19 != null) {
                                                                                                                                                                                                                                                                                                    viewId = AppResources.ViewIds.textView20;
                                                                                                                                                                                                                                                                                                    TextView textView20 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                                                                    if (textView20 != null) {
                                                                                                                                                                                                                                                                                                        viewId = AppResources.ViewIds.textView21;
                                                                                                                                                                                                                                                                                                        TextView textView21 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                                                                        if (textView21 != null) {
                                                                                                                                                                                                                                                                                                            viewId = AppResources.ViewIds.textView22;
                                                                                                                                                                                                                                                                                                            TextView textView22 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                                                                            if (textView22 != null) {
                                                                                                                                                                                                                                                                                                                viewId = AppResources.ViewIds.textView23;
                                                                                                                                                                                                                                                                                                                TextView textView23 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                                                                                if (textView23 != null) {
                                                                                                                                                                                                                                                                                                                    viewId = AppResources.ViewIds.textView24;
                                                                                                                                                                                                                                                                                                                    TextView textView24 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                                                                                    if (textView24 != null) {
                                                                                                                                                                                                                                                                                                                        viewId = AppResources.ViewIds.textView25;
                                                                                                                                                                                                                                                                                                                        TextView textView25 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                                                                                        if (textView25 != null) {
                                                                                                                                                                                                                                                                                                                            // textView26 is the seventy-eighth and final lookup.
                                                                                                                                                                                                                                                                                                                            // Because each check sits inside the previous one,
                                                                                                                                                                                                                                                                                                                            // finding it means all earlier ones were found too.
                                                                                                                                                                                                                                                                                                                            viewId = AppResources.ViewIds.textView26;
                                                                                                                                                                                                                                                                                                                            TextView textView26 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                                                                                                                                                                                                                            // The inside of this test is the only path that
                                                                                                                                                                                                                                                                                                                            // returns a value.
                                                                                                                                                                                                                                                                                                                            if (textView26 != null) {
                                                                                                                                                                                                                                                                                                                                // Builds the binding with arguments in exactly the
                                                                                                                                                                                                                                                                                                                                // constructor's parameter order. The cast of
                                                                                                                                                                                                                                                                                                                                // rootView happens only here, after every child was
                                                                                                                                                                                                                                                                                                                                // found, so a root that is not a RelativeLayout
                                                                                                                                                                                                                                                                                                                                // surfaces as ClassCastException rather than as the
                                                                                                                                                                                                                                                                                                                                // missing-view exception.
                                                                                                                                                                                                                                                                                                                                return new SettingsBinding((RelativeLayout) rootView, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, customImage, imageView15, switch1, switch2, switch3, switch4, switch5, switch6, switch7, switch8, switch9, switch10, switch11, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, relativeLayout1, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, relativeLayout8, relativeLayout9, relativeLayout10, relativeLayout11, relativeLayout12, relativeLayout13, relativeLayout14, scrollView, divider, toolbar, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22, textView23, textView24, textView25, textView26);
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the id of the first child that was not found
        String missingId = rootView.getResources().getResourceName(viewId);
        // Reached whenever any check above fails, since the successful path returns from inside
        // the innermost test. The message names only the first missing id; once that view is
        // present, a later missing one is reported on the next call.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
