/*
 * Dialog fragment offering to show an ad. onCreateDialog inflates a layout with two buttons,
 * wiring the positive one to AdShowClickListener with the shared ad manager and the negative one
 * to DismissClickListener. Each time the fragment resumes, it dismisses itself if the preferences
 * report an ad-free or pro user.
 */
package app.calculator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.ads.AdManager;
import app.ads.AppPrefs;

import net.jalvilio.citizengstcalculator.R;

public class WatchAdDialog extends DialogFragment {
    public Context context;
    public Button positiveButton, negativeButton;

    public WatchAdDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stored for onResume, which uses it to reach the preferences.
        context = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Getting the manager here creates it, and starts the ads SDK, if no earlier caller did.
        AdManager adManager = AdManager.getInstance(context);
        View view = inflater.inflate(R.layout.fragment_watch_ad, null);
        builder.setView(view);

        positiveButton = view.findViewById(R.id.positive);
        negativeButton = view.findViewById(R.id.negative);
        positiveButton.setOnClickListener(new AdShowClickListener(this, adManager));
        negativeButton.setOnClickListener(new DismissClickListener(this));
        return builder.create();
    }

    @Override
    public void onResume() {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        if (appPrefs.isAdFreeUser() || appPrefs.isProUser())
            dismiss();
        super.onResume();

    }

}
