/*
 * Checks that ExampleStart's reading of fabric.mod.json starts the Fabric main entrypoint, then
 * the client one, and that the common setup logs its line.
 */
package net.ixderix.dungeons_arise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.ixderix.dungeons_arise.example.ExampleStart;
import net.ixderix.dungeons_arise.fabric.DungeonsAriseFabric;
import net.ixderix.dungeons_arise.fabric.client.DungeonsAriseFabricClient;
import org.junit.jupiter.api.Test;

class DungeonsAriseStartTest {
    @Test
    void fabricModJsonStartsTheMainEntrypointOnFabricAndThenTheClient() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // The setup line is sought in stderr, so stderr is swapped for a buffer; finally restores
        // the old stream even if an entrypoint throws.
        System.setErr(new PrintStream(log, true));
        List<Object> started;
        try {
            started = ExampleStart.startEntrypoints();
        } finally {
            System.setErr(err);
        }

        // startEntrypoints lists main entrypoints before client ones, so index 0 is the main class
        // and 1 the client.
        assertEquals(2, started.size());
        assertInstanceOf(DungeonsAriseFabric.class, started.get(0));
        assertInstanceOf(DungeonsAriseFabricClient.class, started.get(1));
        assertTrue(log.toString().contains("dungeons_arise set up on fabric"), log::toString);
    }
}
