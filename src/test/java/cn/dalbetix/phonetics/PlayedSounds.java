package cn.dalbetix.phonetics;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Records the assets that the app hands to its media players. An asset's file descriptor is known
 * by its offset inside the resource apk, which is unique to each asset.
 */
public final class PlayedSounds {

    private static final List<Long> offsets = new ArrayList<>();

    public static void record() {
        offsets.clear();
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            offsets.add(offset);
            return String.valueOf(offset);
        });
        // Two minutes: long enough for the 110 s lesson video to be sought.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    public static int count() {
        return offsets.size();
    }

    /** The asset path played last, e.g. "mp/c11_w.mp3", or null when nothing played. */
    public static String last() throws IOException {
        if (offsets.isEmpty()) {
            return null;
        }
        long offset = offsets.get(offsets.size() - 1);
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        List<String> paths = new ArrayList<>();
        paths.add("phonetics.mp4");
        for (String dir : new String[] {"mp", "mp3"}) {
            for (String name : assets.list(dir)) {
                paths.add(dir + "/" + name);
            }
        }
        for (String path : paths) {
            try (AssetFileDescriptor fd = assets.openFd(path)) {
                if (fd.getStartOffset() == offset) {
                    return path;
                }
            }
        }
        return "offset " + offset;
    }
}
