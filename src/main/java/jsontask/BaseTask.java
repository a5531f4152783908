package jsontask;

import android.os.AsyncTask;

import com.facebook.login.h_2;

/**
 * Background task that works on one host.
 */
public abstract class BaseTask extends AsyncTask<Object, Void, String> {
    /**
     * The host this task is linked to.
     */
    public final Host host;
    public h_2 loginHandler;

    public BaseTask(Host host) {
        this.host = host;
    }

    /**
     * Runs after doInBackground. Subclasses call super last, so an attached login handler is
     * notified after their own work.
     */
    @Override
    public void onPostExecute(String result) {
        if (loginHandler != null) {
            loginHandler.c = null;
            loginHandler.a();
        }
    }

    /**
     * Holder of the state this task works on.
     */
    public interface Host {}
}
