/*
 * Tests the AdDownloadManager singleton under Robolectric. setUp clears its static instance by
 * reflection so each test starts with no tasks or listeners. tearDown turns the global
 * fix_listener_oom setting off again so it cannot leak into other tests. The tests cover one task
 * shared per URL while any id still holds it, reuse of a released task for the next URL, and
 * listener dispatch being posted to the main looper. They also check that the listener list holds
 * SoftReference wrappers when the setting is on.
 */
package com.ss.android.downloadlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.event.DownloadEventListener;
import com.ss.android.downloadlib.addownload.AdDownloadTaskImpl;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdDownloadManagerTest {
    private static final String URL_A = "http://127.0.0.1/a.apk";
    private static final String URL_B = "http://127.0.0.1/b.apk";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every method has a default body, so this listener does nothing and only fills the argument.
     */
    private final DownloadStatusChangeListener status = new DownloadStatusChangeListener() {};
    private AdDownloadManager manager;

    /** Records what the manager delivers and on which thread. */
    private static class Recorder implements DownloadEventListener {
        final List<Object[]> events = new ArrayList<>();
        DownloadInfo completed;
        Thread thread;

        @Override
        public void onDownloadEvent(DownloadModel m, DownloadController c, DownloadEventConfig e) {
            events.add(new Object[]{m, c, e});
            thread = Thread.currentThread();
        }

        @Override
        public void onDownloadFailed(DownloadInfo info, BaseException e, String message) {}

        @Override
        public void onDownloadStarted(DownloadInfo info, String scene) {}

        @Override
        public void onDownloadProgress(DownloadInfo info, String scene) {}

        @Override
        public void onDownloadCompleted(DownloadInfo info) {
            completed = info;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Clearing the private static instance makes getInstance build a new manager; otherwise
        // tasks and listeners from earlier tests would remain.
        Field instance = AdDownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = AdDownloadManager.getInstance();
    }

    @After
    public void tearDown() {
        DownloadSetting.setBugFix("fix_listener_oom", false);
    }

    private static DownloadModel model(final String url) {
        // Written as a lambda, so DownloadModel must have exactly one abstract method; here it
        // returns the given URL.
        return () -> url;
    }

    @Test
    public void sameUrlTwiceKeepsOneTaskWhileAListenerIsLeft() {
        manager.startDownload(context, 1, status, model(URL_A));
        AdDownloadTaskImpl task = manager.getDownloadTask(URL_A);
        // A second id on the same URL must reuse the existing task rather than create one.
        manager.startDownload(context, 2, status, model(URL_A));
        assertNotNull(task);
        assertSame(task, manager.getDownloadTask(URL_A));

        // Id 2 still holds the URL after id 1 is released, so the mapping and the active state
        // survive.
        manager.releaseTask(URL_A, 1);
        assertSame(task, manager.getDownloadTask(URL_A));
        assertTrue(task.isActive());
    }

    @Test
    public void releasedTaskGoesIdleAndNextUrlReusesIt() {
        manager.startDownload(context, 1, status, model(URL_A));
        AdDownloadTaskImpl task = manager.getDownloadTask(URL_A);

        // Releasing the last id removes the URL mapping and leaves the task inactive, though the
        // object still exists.
        manager.releaseTask(URL_A, 1);
        assertNull(manager.getDownloadTask(URL_A));
        assertFalse(task.isActive());

        manager.startDownload(context, 1, status, model(URL_B));
        // The idle task object is reused for a different URL, so tasks are pooled, not rebuilt.
        assertSame(task, manager.getDownloadTask(URL_B));
        assertTrue(task.isActive());
    }

    @Test
    public void configureTaskReachesListenersOnMainThreadOnlyForKnownUrl() {
        Recorder recorder = new Recorder();
        manager.registerListener(recorder);
        DownloadModel model = model(URL_A);
        DownloadController controller = new DownloadController() {};
        DownloadEventConfig config = new DownloadEventConfig() {};
        manager.startDownload(context, 1, status, model);

        // URL_B was never started, so configuring it must deliver nothing. URL_A must deliver
        // exactly one event.
        manager.configureTask(URL_B, 7L, 0, config, controller);
        manager.configureTask(URL_A, 7L, 0, config, controller);
        // Nothing has arrived yet because delivery is posted to the main looper and not called
        // directly.
        assertTrue(recorder.events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, recorder.events.size());
        // The event pairs the model given to startDownload with the controller and config given to
        // configureTask.
        assertArrayEquals(new Object[]{model, controller, config}, recorder.events.get(0));
        assertSame(Looper.getMainLooper().getThread(), recorder.thread);
    }

    @Test
    public void withFixListenerOomListenerIsHeldSoftlyAndStillReached() throws Exception {
        // Set before registerListener, since the wrapping is checked right after registration.
        DownloadSetting.setBugFix("fix_listener_oom", true);
        Recorder recorder = new Recorder();
        manager.registerListener(recorder);
        Field listeners = AdDownloadManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        // Reads the private listeners list and checks that its first entry is the SoftReference
        // wrapper, not the Recorder itself.
        assertTrue(((List<?>) listeners.get(manager)).get(0) instanceof SoftReference);

        DownloadInfo info = new DownloadInfo();
        // Completion must still reach the listener through the soft reference once the posted
        // dispatch runs.
        manager.dispatchDownloadCompleted(info);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(info, recorder.completed);
    }
}
