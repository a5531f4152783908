// Stand-in for dmax.dialog.SpotsDialog of the spots-dialog library, version 1.1 (the version whose
// Builder the code calls; Maven Central serves only 0.7, which has no Builder): a modal progress
// dialog with a message, built through its Builder.
package dmax.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import android.app.AlertDialog;

public class SpotsDialog {

    private SpotsDialog() {
    }

    public static class Builder {
        private Context context;
        private String message;
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            LinearLayout layout = new LinearLayout(context);
            int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(context));
            return new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setView(layout)
                    .setCancelable(cancelable)
                    .create();
        }
    }
}
