/*
 * Robolectric checks of several support classes: the precedence of DataCollectionConfig's settings
 * and LibraryVersionRegistrar's sharing of one GlobalLibraryVersionRegistrar. They also cover
 * AutoValueLibraryVersion's value semantics and the outputs of TextHelpers and StreamToString for
 * fixed inputs. Each test builds its own objects, though the registrar test also reads static
 * INSTANCE fields.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.components.RestrictedComponentContainer;

import app.ads.StreamToString;
import app.datacollection.DataCollectionConfig;
import app.util.TextHelpers;
import app.versioning.AutoValueLibraryVersion;
import app.versioning.LibraryVersionRegistrar;
import app.versioning.DefaultUserAgentPublisher;
import app.versioning.GlobalLibraryVersionRegistrar;
import app.versioning.LibraryVersion;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Used both as the manifest meta-data key and as the stored preference key.
     */
    static final String KEY = "firebase_data_collection_default_enabled";

    @Test
    public void dataCollectionStoredPreferenceWinsThenManifestThenTrue() {
        Context app = RuntimeEnvironment.getApplication();
        // With neither a manifest entry nor a stored preference yet, the value must come out true.
        DataCollectionConfig config = new DataCollectionConfig(app, "test", null);
        assertTrue(config.dataCollectionEnabled);

        Bundle metaData = new Bundle();
        metaData.putBoolean(KEY, false);
        // Writes the flag into the app's manifest meta-data through the shadow package manager; a
        // new config must then read false.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        assertFalse(new DataCollectionConfig(app, "test", null).dataCollectionEnabled);

        // commit() writes synchronously, so the next config constructed sees the stored true,
        // which must outrank the manifest false.
        config.preferences.edit().putBoolean(KEY, true).commit();
        assertTrue(new DataCollectionConfig(app, "test", null).dataCollectionEnabled);
    }

    @Test
    public void registrarPublishesRegisteredVersionsWithOneSharedRegistrar() {
        LibraryVersion core = new AutoValueLibraryVersion("core", "1.0");
        LibraryVersion kotlin = new AutoValueLibraryVersion("kotlin", "1.4");
        RestrictedComponentContainer container = new RestrictedComponentContainer();
        container.add(LibraryVersion.class, core);
        container.add(LibraryVersion.class, kotlin);
        // The first container holds both versions and the second none; each create call returns
        // its own publisher.
        DefaultUserAgentPublisher first = (DefaultUserAgentPublisher) LibraryVersionRegistrar.INSTANCE.create(container);
        DefaultUserAgentPublisher second = (DefaultUserAgentPublisher) LibraryVersionRegistrar.INSTANCE.create(new RestrictedComponentContainer());
        assertEquals(new HashSet<>(Arrays.asList(core, kotlin)), first.libraryVersions);
        assertTrue(second.libraryVersions.isEmpty());
        assertNotNull(first.registrar);
        // Both publishers must hold the very same registrar object, which is also the static
        // INSTANCE.
        assertSame(first.registrar, second.registrar);
        assertSame(GlobalLibraryVersionRegistrar.INSTANCE, first.registrar);
    }

    @Test
    public void libraryVersionEqualityHashAndText() {
        AutoValueLibraryVersion version = new AutoValueLibraryVersion("core", "2.0");
        LibraryVersion sameValues = new LibraryVersion() {
            public String getLibraryName() {
                return "core";
            }

            public String getVersion() {
                return "2.0";
            }
        };
        assertEquals(version, new AutoValueLibraryVersion("core", "2.0"));
        // Equality is by name and version across LibraryVersion implementations, not by class.
        assertTrue(version.equals(sameValues));
        assertNotEquals(version, new AutoValueLibraryVersion("core", "2.1"));
        assertNotEquals(version, new AutoValueLibraryVersion("kore", "2.0"));
        assertNotEquals(version, "core");
        // The hash mixes the name hash with 1000003 before the version hash, so swapping name and
        // version changes it, as the next line checks.
        assertEquals((("core".hashCode() ^ 1000003) * 1000003) ^ "2.0".hashCode(), version.hashCode());
        assertNotEquals(new AutoValueLibraryVersion("a", "b").hashCode(), new AutoValueLibraryVersion("b", "a").hashCode());
        assertEquals("LibraryVersion{libraryName=core, version=2.0}", version.toString());
    }

    @Test
    public void textHelpersFollowTheirComments() {
        assertEquals(18f, TextHelpers.rescale(5, 1, 2, 10), 0f);
        assertEquals(11, TextHelpers.multiplyDivideAdd(7, 3, 2, 1));
        // Pins -10 for a negative first argument, alongside 11 for positive inputs.
        assertEquals(-10, TextHelpers.multiplyDivideAdd(-7, 3, 2, 0));
        assertEquals("e", TextHelpers.getIndexed(5, 1, new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e", "f"))));
        assertEquals("a long text7!", TextHelpers.concatMixed(1, "a long text", 7, "!"));
        // A null middle argument must appear as the text null.
        assertEquals("<null>", TextHelpers.concatWithObject("<", null, ">"));

        // The same builder is appended to throughout, so each expected string includes every
        // earlier append.
        StringBuilder builder = TextHelpers.newBuilderWith("x");
        assertEquals("xab", TextHelpers.appendTwo(builder, "a", "b"));
        assertEquals("xabcde", TextHelpers.appendThree(builder, "c", "d", "e"));
        assertEquals("xabcdefghi", TextHelpers.appendFour(builder, "f", "g", "h", "i"));
        TextHelpers.appendValues(builder, "j", 10L, "k");
        TextHelpers.appendStrings(builder, "l", "m", "n", "o");
        // The long 10 must appear as 10, and this final content also covers the two calls above
        // whose return values are not checked.
        assertEquals("xabcdefghij10klmno", builder.toString());
    }

    @Test
    public void streamToStringEndsEveryLineWithNewline() {
        // A CRLF break and a final line with no break must each end in a single newline; empty
        // input gives an empty string.
        assertEquals("a\nb\n", new StreamToString().readStream(new ByteArrayInputStream("a\r\nb".getBytes())));
        assertEquals("", new StreamToString().readStream(new ByteArrayInputStream(new byte[0])));
    }
}
