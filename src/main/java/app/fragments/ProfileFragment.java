/*
 * Fills the name, email, mobile and country texts from the UserProfile singleton map once, when
 * the view is created. The profile picture is loaded with Glide, centre-cropped, with the app icon
 * as placeholder. Nothing redraws these views later, so later changes to the map show only after
 * the view is created again.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.UserDetailsBinding;
import app.model2.UserProfile;
import app.ui.PrefsHelper;

import com.bumptech.glide.Glide;
import com.calrelor.photographer.R;

/**
 * Read-only view of the UserProfile map.
 */
public class ProfileFragment extends Fragment
{
    UserDetailsBinding binding;
    PrefsHelper prefs = PrefsHelper.getInstance();
    UserProfile userSession = UserProfile.getInstance();

    private void showProfile()
    {
        binding.textName.setText(userSession.getProfile().get(UserProfile.nameKey));
        binding.textEmail.setText(userSession.getProfile().get(UserProfile.emailKey));
        binding.textMobile.setText(userSession.getProfile().get(UserProfile.mobileKey));
        binding.textCountry.setText(userSession.getProfile().get(UserProfile.countryKey));
        try
        {
            // Any exception while setting up the Glide load is swallowed, so the image view keeps
            // whatever it was showing.
            Glide.with(this)
                    .load(userSession.getProfile().get(UserProfile.profilePicKey))
                    .centerCrop()
                    .placeholder(R.drawable.app_icon)
                    .into(binding.imageProfilePic);
        }
        catch (Exception ignored)
        {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = UserDetailsBinding.inflate(getLayoutInflater(), container, false);
        prefs.init(requireActivity());
        showProfile();
        return binding.getRoot();
    }
}
