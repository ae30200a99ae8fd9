/*
 * Taps the speaker buttons on phrase and essential rows against a local sound server that a shell
 * script serves on port 8765. It then checks the spinner, the downloaded file and whether playback
 * began. The server runs for the whole class. Each test opens home through the splash, grants
 * storage permissions and opens a category screen from the Intent that a category tap started.
 * Playback shows as a scale animation on the speaker view, and every file a test expects to play
 * must first be registered with the shadow media player through playable.
 */
package com.talvazo.russianintravel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;

import com.talvazo.russianintravel.view.activity.EssentialActivity;
import com.talvazo.russianintravel.view.activity.MainActivity;
import com.talvazo.russianintravel.view.activity.PhraseActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Speaker taps against the stand-in sound server (stubs/sound-server), started here.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    /**
     * Shared by all tests; the failure test stops and restarts it, so later tests find it running
     * again.
     */
    private static Process soundServer;
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity home;

    @BeforeClass
    public static void startSoundServer() throws Exception {
        // Output and errors are discarded, so the script cannot stall on an unread pipe.
        soundServer = new ProcessBuilder("bash", "stubs/sound-server/serve.sh")
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Polls the port up to 100 times, 100 ms apart, about ten seconds in all. The first
        // accepted connection means the server is ready, and that socket is closed at once.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", 8765)) {
                return;
            } catch (java.io.IOException notYet) {
                Thread.sleep(100);
            }
        }
        // Reached only after all 100 attempts were refused.
        throw new IllegalStateException("the sound server did not start");
    }

    @AfterClass
    public static void stopSoundServer() throws InterruptedException {
        // Waiting after destroy ensures the process has ended before a restart binds the same port
        // again.
        soundServer.destroy();
        soundServer.waitFor();
    }

    @Before
    public void setUp() throws Exception {
        Screens.newProcess();
        home = Screens.home();
        // Granted after home opens, so only the sound screens rely on them; the permission test
        // overrides them with a denial.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void firstTapDownloadsWithASpinnerThenPlaysAndTheNextPlaysTheStoredFile() throws Exception {
        EssentialActivity numbers = Screens.open(EssentialActivity.class, Screens.tapRow(home, R.id.mRecycler_essentials_cat, 0));
        // The stored name joins the server path without separators: essentials/en/one.wav is kept
        // as essentialsenone.wav.
        File stored = playable("essentialsenone.wav");
        View row = Screens.row(numbers, R.id.mRecycler_essentials, 0);

        row.findViewById(R.id.mLayout_origin_sound).performClick();
        // While downloading, the spinner replaces the speaker icon.
        assertEquals(View.VISIBLE, row.findViewById(R.id.mProgress_origin).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.mSpeaker_origin).getVisibility());
        // The download ends on another thread, so waitFor keeps running the main looper until the
        // spinner hides.
        Screens.waitFor(() -> row.findViewById(R.id.mProgress_origin).getVisibility() == View.GONE);

        // The stored file must hold exactly the bytes the server sent.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/sound-server/essentials/en/one.wav")), Files.readAllBytes(stored.toPath()));
        assertEquals(View.VISIBLE, row.findViewById(R.id.mSpeaker_origin).getVisibility());
        // One scale animation shows that playback started after the download.
        assertEquals(1, scaleAnimations(row, R.id.mSpeaker_origin));

        // The second tap finds the stored file, so no spinner appears and the animation count
        // rises to 2.
        row.findViewById(R.id.mLayout_origin_sound).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.mProgress_origin).getVisibility());
        assertEquals(2, scaleAnimations(row, R.id.mSpeaker_origin));
    }

    @Test
    public void destinationSpeakerOnAPhraseDownloadsThenPlays() throws Exception {
        PhraseActivity greetings = Screens.open(PhraseActivity.class, Screens.tapRow(home, R.id.mRecycler_phrases_cat, 0));
        File stored = playable("phrasesruthank_you.wav");
        // Row 1 of Greetings is Thank you; its destination speaker fetches the Russian recording
        // from the ru folder.
        View row = Screens.row(greetings, R.id.mRecycler_phrases, 1);

        row.findViewById(R.id.mLayout_destination_sound).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.mProgress_dest).getVisibility());
        Screens.waitFor(() -> row.findViewById(R.id.mProgress_dest).getVisibility() == View.GONE);

        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/sound-server/phrases/ru/thank_you.wav")), Files.readAllBytes(stored.toPath()));
        assertEquals(1, scaleAnimations(row, R.id.mSpeaker_destination));
        // Only the tapped speaker animates; the origin speaker on the same row stays untouched.
        assertEquals(0, scaleAnimations(row, R.id.mSpeaker_origin));
    }

    @Test
    public void aSecondTapDuringADownloadLeavesEachDownloadOnItsOwnRow() throws Exception {
        EssentialActivity numbers = Screens.open(EssentialActivity.class, Screens.tapRow(home, R.id.mRecycler_essentials_cat, 0));
        playable("essentialsenone.wav");
        playable("essentialsentwo.wav");
        // Both rows are tapped before either download finishes. Each spinner must end and each
        // speaker must animate once, so neither download's result lands on the other row.
        bothRowsDownloadAndPlay(numbers, R.id.mRecycler_essentials);

        PhraseActivity greetings = Screens.open(PhraseActivity.class, Screens.tapRow(home, R.id.mRecycler_phrases_cat, 0));
        playable("phrasesenhello.wav");
        playable("phrasesenthank_you.wav");
        bothRowsDownloadAndPlay(greetings, R.id.mRecycler_phrases);
    }

    @Test
    public void aFailedDownloadEndsTheSpinnerAndSaysSoInsteadOfPlaying() throws Exception {
        // With the server down, every download fails to connect.
        stopSoundServer();
        try {
            EssentialActivity days = Screens.open(EssentialActivity.class, Screens.tapRow(home, R.id.mRecycler_essentials_cat, 1));
            // Both screen types report the failure the same way: the spinner ends, the connection
            // message shows, nothing plays and no file is left behind.
            assertDownloadFails(days, R.id.mRecycler_essentials, playable("essentialsenmonday.wav"));
            PhraseActivity emergency = Screens.open(PhraseActivity.class, Screens.tapRow(home, R.id.mRecycler_phrases_cat, 2));
            assertDownloadFails(emergency, R.id.mRecycler_phrases, playable("phrasesenhelp.wav"));
        } finally {
            // Restarted in finally, so the remaining tests still have a server even when an
            // assertion here fails.
            startSoundServer();
        }
    }

    @Test
    public void leavingTheScreenCancelsARunningDownload() throws Exception {
        // The controller is kept so the screen can be paused and stopped by hand.
        ActivityController<PhraseActivity> screen = Robolectric.buildActivity(PhraseActivity.class,
                Screens.tapRow(home, R.id.mRecycler_phrases_cat, 1)).setup();
        playable("phrasesenmenu.wav");
        View row = Screens.row(screen.get(), R.id.mRecycler_phrases, 0);

        row.findViewById(R.id.mLayout_origin_sound).performClick();
        // Pausing and stopping right after the tap leaves the screen while the download is
        // running.
        screen.pause().stop();
        // Half a second gives the download thread time to finish or stop before the looper runs
        // whatever it posted.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The spinner is never hidden and nothing plays, so no result of the download reaches the
        // row once the screen has stopped.
        assertEquals(View.VISIBLE, row.findViewById(R.id.mProgress_origin).getVisibility());
        assertEquals(0, scaleAnimations(row, R.id.mSpeaker_origin));
    }

    @Test
    public void offlineShowsTheConnectionError() {
        EssentialActivity food = Screens.open(EssentialActivity.class, Screens.tapRow(home, R.id.mRecycler_essentials_cat, 2));
        // Every network the connectivity service lists is marked disconnected, so no connected
        // network is left.
        for (NetworkInfo network : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }

        View row = Screens.row(food, R.id.mRecycler_essentials, 0);
        row.findViewById(R.id.mLayout_destination_sound).performClick();

        assertEquals("No internet connection", Screens.snackbar(food));
        // With no connection, the tap shows the message at once and no spinner appears.
        assertEquals(View.GONE, row.findViewById(R.id.mProgress_dest).getVisibility());
    }

    @Test
    public void storagePermissionIsAskedAndARefusalExplainsItself() {
        // Denying overrides the grant made in setUp.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhraseActivity restaurant = Screens.open(PhraseActivity.class, Screens.tapRow(home, R.id.mRecycler_phrases_cat, 1));

        Screens.row(restaurant, R.id.mRecycler_phrases, 1).findViewById(R.id.mLayout_origin_sound).performClick();
        // A tap without storage access asks for both storage permissions in one request.
        String[] asked = shadowOf(restaurant).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);

        // The test delivers the denial itself, with request code 1 and a denied result for each
        // permission asked.
        restaurant.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Storage permission is needed to download sounds", Screens.snackbar(restaurant));
        // Refusing leaves no file behind for the tapped phrase.
        assertFalse(playable("phrasesenbill.wav").exists());
    }

    /**
     * Taps the origin speaker on rows 0 and 1 back to back, then waits until both spinners are
     * gone.
     */
    private static void bothRowsDownloadAndPlay(Activity screen, int recyclerId) throws Exception {
        View first = Screens.row(screen, recyclerId, 0);
        View second = Screens.row(screen, recyclerId, 1);
        first.findViewById(R.id.mLayout_origin_sound).performClick();
        second.findViewById(R.id.mLayout_origin_sound).performClick();
        Screens.waitFor(() -> first.findViewById(R.id.mProgress_origin).getVisibility() == View.GONE
                && second.findViewById(R.id.mProgress_origin).getVisibility() == View.GONE);
        assertEquals(1, scaleAnimations(first, R.id.mSpeaker_origin));
        assertEquals(1, scaleAnimations(second, R.id.mSpeaker_origin));
    }

    /**
     * Taps the origin speaker on row 0 while no download can succeed, then waits for the spinner
     * to end and checks the outcome.
     */
    private static void assertDownloadFails(Activity screen, int recyclerId, File stored) throws Exception {
        View row = Screens.row(screen, recyclerId, 0);
        row.findViewById(R.id.mLayout_origin_sound).performClick();
        Screens.waitFor(() -> row.findViewById(R.id.mProgress_origin).getVisibility() == View.GONE);
        assertEquals("No internet connection", Screens.snackbar(screen));
        assertEquals(0, scaleAnimations(row, R.id.mSpeaker_origin));
        assertFalse(stored.exists());
    }

    /** How often the speaker has played the scale animation, which starts only once a sound plays. */
    private static int scaleAnimations(View row, int speakerId) {
        View speaker = row.findViewById(speakerId);
        // Counts every animation the shadow recorded on the speaker, so each play adds one, as the
        // replay test's count of 2 shows.
        return shadowOf(speaker).getAnimations().size();
    }

    /** The file that a sound is stored under; the player knows how to play that path alone. */
    private File playable(String name) {
        // Builds the path from the external storage directory and the "Russian in Travel" folder;
        // the file itself is not created here.
        File file = new File(Environment.getExternalStorageDirectory() + "/Russian in Travel/" + name);
        // Registers a 300 ms clip with no preparation delay for that path, so the shadow
        // MediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(300, 0));
        return file;
    }
}
