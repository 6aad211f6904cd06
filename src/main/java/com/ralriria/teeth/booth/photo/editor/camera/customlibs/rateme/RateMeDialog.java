/*
 * Rating prompt built as a DialogFragment that reads every setting, including its result listener,
 * from the argument Bundle filled by the nested Builder. Moving the rating bar reveals the rate
 * button. A rating of 4 or more opens the store page and marks the app rated, and a lower rating
 * asks for feedback by email. Each exit path, whether share, cross, rate, a feedback choice or
 * cancel, reports one RatingAction with the current rating to the listener.
 */
package com.ralriria.teeth.booth.photo.editor.camera.customlibs.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralriria.teeth.booth.photo.editor.camera.R;
import com.ralriria.teeth.booth.photo.editor.camera.customlibs.rateme.OnRatingListener.RatingAction;

public class RateMeDialog extends DialogFragment {
    static final String TAG = "RateMeDialog";
    private static final String MARKET_URI = "market://details?id=";
    /**
     * Web address of the store page, used in the share text; the package name is appended to this
     * and to the market form.
     */
    private static final String WEB_URI = "https://play.google.com/store/apps/details?id=";

    /**
     * Bundle keys: Builder writes them, and onCreateDialog and the click handlers read them.
     */
    private static final String KEY_PACKAGE_NAME = "package-name";
    private static final String KEY_APP_NAME = "app-name";
    private static final String KEY_HEADER_BACKGROUND_COLOR = "header-background-color";
    private static final String KEY_BODY_BACKGROUND_COLOR = "body-background-color";
    private static final String KEY_BODY_TEXT_COLOR = "body-text-color";
    private static final String KEY_FEEDBACK_EMAIL = "feedback-email";
    private static final String KEY_APP_ICON = "app-icon";
    private static final String KEY_SHOW_SHARE_BUTTON = "show-share-button";
    private static final String KEY_SHOW_OK_BUTTON_BY_DEFAULT = "show-ok-button-by-default";
    private static final String KEY_RATE_BUTTON_PRESSED_COLOR = "rate-button-pressed-color";
    private static final String KEY_ON_RATING_LISTENER = "on-rating-listener";

    /**
     * Kept as a field because the rate button and notifyListener read the rating after
     * onCreateDialog has returned.
     */
    private RatingBar ratingBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        View view = getActivity().getLayoutInflater().inflate(R.layout.rateme_dialog, null);

        // Colour keys that were never set read as 0, which is fully transparent, because
        // Bundle.getInt defaults to 0; an unset icon also reads as resource id 0.
        view.findViewById(R.id.rateme_header).setBackgroundColor(args.getInt(KEY_HEADER_BACKGROUND_COLOR));
        ((ImageView) view.findViewById(R.id.rateme_icon)).setImageResource(args.getInt(KEY_APP_ICON));
        ((TextView) view.findViewById(R.id.rateme_app_name)).setText(args.getString(KEY_APP_NAME));
        view.findViewById(R.id.rateme_body).setBackgroundColor(args.getInt(KEY_BODY_BACKGROUND_COLOR));
        ((TextView) view.findViewById(R.id.rateme_question)).setTextColor(args.getInt(KEY_BODY_TEXT_COLOR));

        View share = view.findViewById(R.id.rateme_share);
        // An unset flag reads as false, so the share button stays hidden unless the Builder asked
        // for it.
        share.setVisibility(args.getBoolean(KEY_SHOW_SHARE_BUTTON) ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, WEB_URI + args.getString(KEY_PACKAGE_NAME));
                startActivity(Intent.createChooser(intent, args.getString(KEY_APP_NAME)));
                // The share itself counts as the outcome, so the dialog closes as soon as the
                // chooser is launched.
                finish(RatingAction.SHARED_APP);
            }
        });
        view.findViewById(R.id.rateme_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(RatingAction.DISMISSED_WITH_CROSS);
            }
        });

        final View ok = view.findViewById(R.id.rateme_ok);
        StateListDrawable okBackground = new StateListDrawable();
        // The pressed state is added first because a StateListDrawable uses the first entry that
        // matches, and the empty state set matches every state; in the other order the pressed
        // colour would never show.
        okBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt(KEY_RATE_BUTTON_PRESSED_COLOR)));
        okBackground.addState(new int[]{}, new ColorDrawable(args.getInt(KEY_HEADER_BACKGROUND_COLOR)));
        ok.setBackground(okBackground);
        // Hidden unless requested; the rating bar listener below reveals the button on the first
        // change.
        ok.setVisibility(args.getBoolean(KEY_SHOW_OK_BUTTON_BY_DEFAULT) ? View.VISIBLE : View.GONE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, 4.0 goes to the store and 3.5 goes to the feedback question.
                if (ratingBar.getRating() >= 4) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI + args.getString(KEY_PACKAGE_NAME))));
                    // After this, RateMeDialogTimer.wasRated reports true.
                    RateMeDialogTimer.setRated(getActivity());
                    finish(RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY);
                } else {
                    askForFeedback(args);
                }
            }
        });

        // Assigned after the rate button's listener is created; that listener reads the field only
        // when clicked, by which time it is set.
        ratingBar = view.findViewById(R.id.rateme_rating);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // Any change shows the rate button, whether or not the user made it.
                ok.setVisibility(View.VISIBLE);
            }
        });

        // A plain Dialog with no title bar, so the inflated layout supplies the whole appearance.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * While this question is open, the rate dialog stays open underneath until one of its buttons
     * calls finish.
     */
    private void askForFeedback(final Bundle args) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.rateme_feedback)
                .setPositiveButton(R.string.rateme_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString(KEY_FEEDBACK_EMAIL)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, args.getString(KEY_APP_NAME));
                        startActivity(intent);
                        // Giving feedback counts as rated, but refusing does not.
                        RateMeDialogTimer.setRated(getActivity());
                        finish(RatingAction.LOW_RATING_GAVE_FEEDBACK);
                    }
                })
                .setNegativeButton(R.string.rateme_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
                    }
                })
                .show();
    }

    private void notifyListener(RatingAction action) {
        // The listener is read from the arguments on each call, so it stays with the fragment. The
        // Builder must have set one, because the result is used without a null check.
        OnRatingListener listener = getArguments().getParcelable(KEY_ON_RATING_LISTENER);
        listener.onRating(action, ratingBar.getRating());
    }

    /**
     * Notifies before dismissing. A dismiss call does not go through onCancel, so these paths
     * never also report DISMISSED_WITH_BACK_OR_CLICK.
     */
    private void finish(RatingAction action) {
        notifyListener(action);
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached when the dialog is cancelled, for example by the back key; explicit dismiss
        // calls do not arrive here.
        super.onCancel(dialog);
        notifyListener(RatingAction.DISMISSED_WITH_BACK_OR_CLICK);
    }

    public static class Builder {
        /**
         * Collects every setting; build attaches this Bundle to the fragment as its arguments, so
         * the settings stay available whenever the dialog is created.
         */
        private final Bundle args = new Bundle();

        /**
         * The package name feeds both store URIs and the share text; the app name serves as the
         * title, the chooser title and the email subject.
         */
        public Builder(String packageName, String appName) {
            args.putString(KEY_PACKAGE_NAME, packageName);
            args.putString(KEY_APP_NAME, appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt(KEY_HEADER_BACKGROUND_COLOR, color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt(KEY_BODY_BACKGROUND_COLOR, color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt(KEY_BODY_TEXT_COLOR, color);
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString(KEY_FEEDBACK_EMAIL, email);
            return this;
        }

        public Builder showAppIcon(int icon) {
            args.putInt(KEY_APP_ICON, icon);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean(KEY_SHOW_SHARE_BUTTON, show);
            return this;
        }

        /**
         * Without this, the rate button appears only after the rating bar changes.
         */
        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean(KEY_SHOW_OK_BUTTON_BY_DEFAULT, show);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt(KEY_RATE_BUTTON_PRESSED_COLOR, color);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable(KEY_ON_RATING_LISTENER, listener);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
