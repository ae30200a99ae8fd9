package com.talvazo.russianintravel.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Downloads one file. params[0] holds the URL at index 0 and the target file name, relative to
 * Constants.ROOT, at index 1. Progress is published as a whole percentage in string form.
 */
public class DownloadSoundTask extends AsyncTask<List<String>, String, Void> {

    private static final String TAG = "DownloadSoundTask";
    //------------------------------------------------------------------------------//
    public DownloadSoundTask.AsyncDLResponse asyncDLResponse;

    public interface AsyncDLResponse {
        void processStart();
        void processFinish();
    }
    //------------------------------------------------------------------------------//
    public DownloadSoundTask(DownloadSoundTask.AsyncDLResponse delegate) {

        // keep the caller's callback
        this.asyncDLResponse = delegate;
    }
    //------------------------------------------------------------------------------//
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // notify the start of process
        asyncDLResponse.processStart();
    }
    //------------------------------------------------------------------------------//
    @Override
    protected Void doInBackground(List<String>... params) {

            /* We can not access UI elements from this method, because of its background nature */
        try {
            // Only the first list is read, and any further varargs are ignored.
            URL url = new URL(params[0].get(0));

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = url.openConnection().getContentLength();

            // download the file
            InputStream input = new BufferedInputStream(url.openStream(), 8192);

            // Constants.ROOT must already be set by Utils.createAppFolder, or the file lands under
            // a "null" path.
            File fileDL = new File(Constants.ROOT + "/" + params[0].get(1));
            fileDL.createNewFile();

            DataOutputStream outData = new DataOutputStream(new FileOutputStream(fileDL));

            // Write bytes to output stream
            byte[] data = new byte[1024];
            long total = 0;
            int count = 0;

            while ((count = input.read(data)) != -1) {

                // Breaking out still flushes and closes the output, so a cancelled run leaves a
                // partial file on disk. After cancel, AsyncTask calls onCancelled instead of
                // onPostExecute, so processFinish is not called.
                if (isCancelled()) {
                    break;
                }

                total += count;
                //------------------------------------------------------------------------------//
                // publishing the progress
                Integer status = (int) (total * 100 / fileLength);
                // For example, 512000 of 1024000 bytes gives 50.
                publishProgress(status.toString());
                //------------------------------------------------------------------------------//
                outData.write(data, 0, count);
            }


            outData.flush();
            outData.close();
            input.close();

        } catch (Exception e) {
            // Any failure is only logged. onPostExecute still runs, so processFinish fires even
            // when nothing was written.
            Log.e(TAG, "" + e.getMessage());
        }
        return null;
    }
    //------------------------------------------------------------------------------//
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        /* Our Download complete, time to change UI elements*/
        asyncDLResponse.processFinish();
    }
    //------------------------------------------------------------------------------//
}
