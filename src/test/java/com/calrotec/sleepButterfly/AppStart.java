package com.calrotec.sleepButterfly;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: runs the app in Robolectric as a user would, with the stand-in backend. It launches
 * the manifest's launcher activity, performs the steps of -Dsteps (semicolon-separated:
 * click:&lt;view id&gt;, item:&lt;list id&gt;,&lt;position&gt;, pick:&lt;picture file, or sample&gt; in the picture
 * selector, wait:&lt;ms&gt;, background:&lt;ms&gt;, back), then prints the screen showing, its texts, and a PNG
 * of it under target/. -Dtracking.result=&lt;channel&gt; makes the user an attributed one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        AppDriver.server();
        AppDriver app = AppDriver.launch();
        report(app, "start");
        // An empty or unset -Dsteps splits into a single empty entry, which is skipped, so only
        // the start screen is reported.
        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (step.startsWith("click:")) {
                // The 6 is the length of "click:", so the rest is the view id.
                app.click(step.substring(6));
            } else if (step.startsWith("wait:")) {
                app.idleFor(Long.parseLong(step.substring(5)));
            } else if (step.startsWith("pick:")) {
                // Only the exact text "pick:sample" picks the sample photo; anything else after
                // "pick:" is read as a file path.
                app.pick(step.equals("pick:sample") ? AppDriver.photo() : new File(step.substring(5)));
            } else if (step.startsWith("item:")) {
                String[] item = step.substring(5).split(",");
                // "item:list,3" splits into ["list", "3"]. A missing comma throws
                // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
                app.clickItem(item[0], Integer.parseInt(item[1]));
            } else if (step.startsWith("background:")) {
                // The 11 is the length of "background:".
                app.background(Long.parseLong(step.substring(11)));
            } else if (step.equals("back")) {
                app.back();
            } else {
                // An unknown step ends the run, but the reports of the earlier steps are already
                // printed.
                throw new IllegalArgumentException("unknown step " + step);
            }
            // The pre-increment names the first step "step1", after the "start" report.
            report(app, "step" + ++n);
        }
    }

    private static void report(AppDriver app, String name) throws Exception {
        File png = app.screenshot(name);
        System.out.println("== " + name + ": " + app.current().getClass().getName());
        System.out.println("   texts: " + app.texts());
        System.out.println("   screen: " + png.getPath());
    }
}
