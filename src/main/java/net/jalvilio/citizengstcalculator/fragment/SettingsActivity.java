/*
 * Full-screen preference screen whose content is one GeneralPreferenceFragment built from
 * pref_general. A shared static listener copies a preference's value into its summary; the
 * fragment attaches it to pause_time and also calls it once with the stored value, so the summary
 * is filled when the screen opens. The fragment also turns the share preference into a plain-text
 * send chooser and sets the version summary. The home button leaves through onBackPressed, with up
 * navigation to a manifest parent in onMenuItemSelected.
 */
package net.jalvilio.citizengstcalculator.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.core.app.NavUtils;

import app.calculator.DelegatingPreferenceActivity;

import java.util.List;

import net.jalvilio.citizengstcalculator.R;

public class SettingsActivity extends DelegatingPreferenceActivity {
    /**
     * Always returns true, so every new value is saved. For a ListPreference, the summary is the
     * display entry that matches the value, e.g. a value at index 0 shows getEntries()[0]. A value
     * not among the entries gives index -1 and a null summary, which clears it.
     */
    public static Preference.OnPreferenceChangeListener bindSummaryListener = new Preference.OnPreferenceChangeListener() {

        @Override
        public boolean onPreferenceChange(Preference preference, Object obj) {

            String value = obj.toString();
            CharSequence summaryValue = value;


            if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;
                int valueIndex = listPreference.findIndexOfValue(value);
                summaryValue = (valueIndex >= 0) ? ((ListPreference) preference).getEntries()[valueIndex] : null;
            }


            preference.setSummary(summaryValue);
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made full screen before the action bar is set up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = getDelegate().getSupportActionBar();
        if (actionBar != null) {
            // Show the Up button in the action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Both casts require the delegate's action bar to be a WindowDecorActionBar; the title
            // is resolved with its context and set on its framework action bar.
            String title = ((WindowDecorActionBar)actionBar).context.getString(R.string.title_activity_settings);
            ((WindowDecorActionBar)actionBar).frameworkActionBar.setTitle(title);
        }
        // Lets the window draw the system bar backgrounds itself.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // PreferenceFragment is a platform fragment, so the platform fragment manager is used. It
        // replaces android.R.id.content, so no header list is shown (onBuildHeaders adds none).
        getFragmentManager().beginTransaction().replace(android.R.id.content, new GeneralPreferenceFragment()).commit();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onIsMultiPane() {
        // True only on extra-large screens: the masked size bucket is compared against
        // SCREENLAYOUT_SIZE_XLARGE.
        return (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int id = item.getItemId();
        // Super runs first. When it already reports home as handled, the up navigation below is
        // skipped; home is always reported handled.
        boolean result = super.onMenuItemSelected(featureId, item);
        if (id == android.R.id.home) {
            if (!result) {
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                // A missing parent activity in the manifest ends in IllegalArgumentException
                // instead of silent failure.
                if (upIntent == null) {
                    throw new IllegalArgumentException("Activity " +
                            getClass().getSimpleName() +
                            " does not have a parent activity name specified." +
                            " (Did you forget to add the android.support.PARENT_ACTIVITY <meta-data> " +
                            " element in your manifest?)");
                }
                navigateUpTo(upIntent);
            }
            result = true;
        }
        return result;
    }

    @Override
    public boolean isValidFragment(String fragmentName) {
        // Only these two fragment class names are accepted when the activity is asked to show a
        // fragment by name; any other name is refused.
        return PreferenceFragment.class.getName().equals(fragmentName)
                || GeneralPreferenceFragment.class.getName().equals(fragmentName);
    }

    @Override
    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    public void onBuildHeaders(List<Header> target) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home here goes back through onBackPressed rather than building an up intent.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Preferences are inflated before findPreference runs; the keys "pause_time", "share"
            // and "version" must exist in pref_general or those calls return null.
            addPreferencesFromResource(R.xml.pref_general);
            setHasOptionsMenu(true);

            // The listener fires only on changes, so it is also called once with the stored string
            // (default "") to show the saved value on open.
            findPreference("pause_time").setOnPreferenceChangeListener(bindSummaryListener);
            bindSummaryListener.onPreferenceChange(findPreference("pause_time"),
                    PreferenceManager
                            .getDefaultSharedPreferences(findPreference("pause_time").getContext())
                            .getString(findPreference("pause_time").getKey(), ""));

            // Built once when the fragment is created and captured by the click listener.
            final String body =  getString(R.string.share_body) + getString(R.string.app_link);

            findPreference("share").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // ACTION_SEND with plain text, the app name as subject and the share body as
                    // text, shown through a chooser titled "Share via".
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                    startActivity(Intent.createChooser(sendIntent, "Share via"));

                    return true;
                }
            });


            // The version shown is this fixed string, not a value read from package info.
            String version  = "2.2.3";
            findPreference("version").setSummary(version);
        }
    }
}
