package com.talvazo.russianintravel.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Downloads one file. params[0] holds the URL at index 0 and the target file name, relative to
 * Constants.ROOT, at index 1. Progress is published as a whole percentage in string form, when
 * the server reports the length. processFinish learns whether the file was downloaded.
 */
public class DownloadSoundTask extends AsyncTask<List<String>, String, Boolean> {

    private static final String TAG = "DownloadSoundTask";
    //------------------------------------------------------------------------------//
    public DownloadSoundTask.AsyncDLResponse asyncDLResponse;

    public interface AsyncDLResponse {
        void processStart();
        void processFinish(boolean downloaded);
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
    protected Boolean doInBackground(List<String>... params) {

            /* We can not access UI elements from this method, because of its background nature */
        File fileDL = null;
        InputStream input = null;
        DataOutputStream outData = null;
        try {
            // Only the first list is read, and any further varargs are ignored.
            URL url = new URL(params[0].get(0));

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = url.openConnection().getContentLength();

            // download the file
            input = new BufferedInputStream(url.openStream(), 8192);

            // Constants.ROOT must already be set by Utils.createAppFolder, or the file lands under
            // a "null" path.
            fileDL = new File(Constants.ROOT + "/" + params[0].get(1));
            fileDL.createNewFile();

            outData = new DataOutputStream(new FileOutputStream(fileDL));

            // Write bytes to output stream
            byte[] data = new byte[1024];
            long total = 0;
            int count = 0;

            while ((count = input.read(data)) != -1) {

                // Breaking out still flushes and closes the output, and the partial file is then
                // deleted below. After cancel, AsyncTask calls onCancelled instead of
                // onPostExecute, so processFinish is not called.
                if (isCancelled()) {
                    break;
                }

                total += count;
                //------------------------------------------------------------------------------//
                // publishing the progress
                // For example, 512000 of 1024000 bytes gives 50.
                if (fileLength > 0) {
                    publishProgress(String.valueOf(total * 100 / fileLength));
                }
                //------------------------------------------------------------------------------//
                outData.write(data, 0, count);
            }


            outData.flush();
            outData.close();
            input.close();

            // A partial file would later pass for a downloaded one.
            if (isCancelled()) fileDL.delete();
            return true;

        } catch (Exception e) {
            // onPostExecute then tells processFinish that nothing usable was written.
            Log.e(TAG, "" + e.getMessage());
            try {
                if (outData != null) outData.close();
                if (input != null) input.close();
            } catch (IOException ignored) {
            }
            if (fileDL != null) fileDL.delete();
        }
        return false;
    }
    //------------------------------------------------------------------------------//
    @Override
    protected void onPostExecute(Boolean downloaded) {
        super.onPostExecute(downloaded);

        /* Our Download complete, time to change UI elements*/
        asyncDLResponse.processFinish(downloaded);
    }
    //------------------------------------------------------------------------------//
}
