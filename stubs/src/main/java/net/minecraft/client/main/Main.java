// Stand-in's own launcher entry point: starts the console over System.in / System.out.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Main {
    private static final String EOF = new String("<eof>");

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(".");
        VersionsServer versions = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--gameDir" -> gameDir = Path.of(value(args, ++i));
                case "--versions" -> {
                    versions = VersionsServer.start(Path.of(value(args, ++i)));
                    System.setProperty("stackstorage.versionsUrl", versions.versionsUrl());
                }
                case "--gametest" -> System.setProperty("neoforge.enableGameTest", "true");
                // An unrecognized option throws here and stops the launch, unlike the game's own
                // launcher, whose option parser ignores arguments it does not know.
                default -> throw new IllegalArgumentException("unknown option: " + args[i]);
            }
        }
        try {
            Console console = new Console(gameDir, System.out);
            console.start();
            // Lines are read on their own thread so queued work (e.g. chat) keeps running while we wait.
            BlockingQueue<String> lines = new LinkedBlockingQueue<>();
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                    for (String line; (line = in.readLine()) != null; ) lines.add(line);
                } catch (IOException ignored) {
                }
                lines.add(EOF);
            }, "console-reader");
            reader.setDaemon(true);
            reader.start();
            while (!console.quitRequested()) {
                String line = lines.poll(50, TimeUnit.MILLISECONDS);
                if (line == EOF) break;
                if (line != null) console.run(line);
                else console.drain();
            }
            System.out.flush();
        } finally {
            if (versions != null) versions.stop();
        }
    }

    private static String value(String[] args, int i) {
        if (i >= args.length) throw new IllegalArgumentException("missing value for " + args[i - 1]);
        return args[i];
    }
}
