/*
 * Holds typed references to the 13 required child views of the fragment_user_details layout, whose
 * root is a NestedScrollView. inflate builds the tree and passes its root to bind. bind resolves
 * each id in order, casts it and constructs the object, and the first id not found makes it throw
 * a NullPointerException naming that id. The fields are final and set once, so the binding does
 * not change after bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

/**
 * There is no single-argument inflate, so callers always pass a parent, or null, and say whether
 * to attach.
 */
public final class UserDetailsBinding {
    /**
     * The NestedScrollView that bind received, kept private and returned by getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CustomTextQuestrial customTextQuestrial20;

    @NonNull
    public final CustomTextQuestrial customTextQuestrial21;

    @NonNull
    public final CustomTextQuestrial customTextQuestrial22;

    @NonNull
    public final CustomTextQuestrial customTextQuestrial23;

    /**
     * The view with id image_profile_pic must be a CircleImageView or a subclass, or the cast in
     * bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView imageProfilePic;

    @NonNull
    public final CustomTextQuestrial textCountry;

    @NonNull
    public final CustomTextQuestrial textEmail;

    @NonNull
    public final CustomTextQuestrial textMobile;

    @NonNull
    public final CustomTextQuestrial textName;

    /**
     * The four viewN fields are typed as plain View, so bind stores whatever view carries each id
     * without a cast.
     */
    @NonNull
    public final View view10;

    @NonNull
    public final View view11;

    @NonNull
    public final View view8;

    @NonNull
    public final View view9;

    /**
     * Called only from bind. The argument order there must match these parameters, since eight of
     * them share the CustomTextQuestrial type and four share View, so a swap would compile but
     * bind the wrong views.
     */
    private UserDetailsBinding(@NonNull NestedScrollView rootView,
            @NonNull CustomTextQuestrial customTextQuestrial20,
            @NonNull CustomTextQuestrial customTextQuestrial21,
            @NonNull CustomTextQuestrial customTextQuestrial22,
            @NonNull CustomTextQuestrial customTextQuestrial23,
            @NonNull CircleImageView imageProfilePic, @NonNull CustomTextQuestrial textCountry,
            @NonNull CustomTextQuestrial textEmail, @NonNull CustomTextQuestrial textMobile,
            @NonNull CustomTextQuestrial textName, @NonNull View view10, @NonNull View view11,
            @NonNull View view8, @NonNull View view9) {
        this.rootView = rootView;
        this.customTextQuestrial20 = customTextQuestrial20;
        this.customTextQuestrial21 = customTextQuestrial21;
        this.customTextQuestrial22 = customTextQuestrial22;
        this.customTextQuestrial23 = customTextQuestrial23;
        this.imageProfilePic = imageProfilePic;
        this.textCountry = textCountry;
        this.textEmail = textEmail;
        this.textMobile = textMobile;
        this.textName = textName;
        this.view10 = view10;
        this.view11 = view11;
        this.view8 = view8;
        this.view9 = view9;
    }

    /**
     * Returns the NestedScrollView that bind received; every field is a view found under it.
     */
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * attachToParent true requires a non-null parent, because the code calls parent.addView
     * itself.
     */
    @NonNull
    public static UserDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout's own root comes back rather than parent. A
        // non-null parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.fragment_user_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing id is reported only after the root has already been added to parent.
        return bind(root);
    }

    /**
     * rootView must be a NestedScrollView; that cast happens at the constructor call, after all 13
     * child lookups succeed.
     */
    @NonNull
    public static UserDetailsBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported by id.
        int id;
        // A break skips the return and lands on the error path with id still set to the failing
        // id: if text_email is absent, id is R.id.text_email there and no later id is checked.
        missingId: {
            id = R.id.customTextQuestrial20;
            CustomTextQuestrial customTextQuestrial20 = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
            if (customTextQuestrial20 == null) {
                break missingId;
            }

            id = R.id.customTextQuestrial21;
            CustomTextQuestrial customTextQuestrial21 = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
            if (customTextQuestrial21 == null) {
                break missingId;
            }

            id = R.id.customTextQuestrial22;
            CustomTextQuestrial customTextQuestrial22 = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
            if (customTextQuestrial22 == null) {
                break missingId;
            }

            id = R.id.customTextQuestrial23;
            CustomTextQuestrial customTextQuestrial23 = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
            if (customTextQuestrial23 == null) {
                break missingId;
            }

            id = R.id.image_profile_pic;
            CircleImageView imageProfilePic = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageProfilePic == null) {
                break missingId;
            }

            id = R.id.text_country;
            CustomTextQuestrial textCountry = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
            if (textCountry == null) {
                break missingId;
            }

            id = R.id.text_email;
            CustomTextQuestrial textEmail = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
            if (textEmail == null) {
                break missingId;
            }

            id = R.id.text_mobile;
            CustomTextQuestrial textMobile = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
            if (textMobile == null) {
                break missingId;
            }

            id = R.id.text_name;
            CustomTextQuestrial textName = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            // No cast is needed, because findChildViewById already returns a View.
            id = R.id.view10;
            View view10 = ViewBindings.findChildViewById(rootView, id);
            if (view10 == null) {
                break missingId;
            }

            id = R.id.view11;
            View view11 = ViewBindings.findChildViewById(rootView, id);
            if (view11 == null) {
                break missingId;
            }

            id = R.id.view8;
            View view8 = ViewBindings.findChildViewById(rootView, id);
            if (view8 == null) {
                break missingId;
            }

            id = R.id.view9;
            View view9 = ViewBindings.findChildViewById(rootView, id);
            if (view9 == null) {
                break missingId;
            }

            return new UserDetailsBinding((NestedScrollView) rootView, customTextQuestrial20,
                    customTextQuestrial21, customTextQuestrial22, customTextQuestrial23,
                    imageProfilePic, textCountry, textEmail, textMobile, textName, view10, view11,
                    view8, view9);
        }
        // Expands the integer id to a package:id/entry name, for example one ending in
        // id/text_email for the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
