/*
 * These tests open the speed program's window and drive it the way a user would. Key presses go
 * straight to keyPressed, and the tests then poll the public flag field until it reaches the value
 * they expect. With the worker stopped, they call paint, solver, decimals and scalexy directly on
 * fields they have set by hand. One test starts the program in a separate JVM and sends a real
 * Escape key press.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * The speed test's jobs, driven through the window's key listener as a user's keys are, and the
 * rules its results rest on. No time or speed figure is asserted: the machines are shared.
 */
public class SpeedTest
{
   /**
    * Each test makes a new window through start(), and close() disposes of it after the test.
    */
   private speed app;

   /** Opens the program's window as main() does. */
   private void start()
   {
      app = new speed();
   }

   @After
   public void close()
   {
      if (app != null)
      {
         // Clearing isrunning ends the runner thread's loop, which the paint test's join also
         // relies on.
         app.isrunning = false;
         app.dispose();
      }
   }

   private void press(int key)
   {
      // Calling keyPressed directly means the window does not need keyboard focus, and the event
      // carries no modifiers and no character.
      app.keyPressed(new KeyEvent(app, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key,
            KeyEvent.CHAR_UNDEFINED));
   }

   private void waitForFlag(int flag) throws InterruptedException
   {
      // The wait lasts at most 600,000 ms, which is ten minutes. If the flag never arrives, the
      // assertion fails and reports the flag value it actually found.
      long end = System.currentTimeMillis() + 600000;
      while (app.flag != flag && System.currentTimeMillis() < end)
      {
         Thread.sleep(5);
      }
      assertEquals(flag, app.flag);
   }

   @Test
   public void startScreenShowsTheMachineAndTheKeys() throws Exception
   {
      start();
      String memory = ".*Java Memory = \\d+ MB; USED = \\d+ MB; Free = \\d+ MB.*";
      long end = System.currentTimeMillis() + 60000;
      // The memory line can show up only after the window opens, so the test polls for it for at
      // most 60 s.
      while (!app.showstatus.matches(memory) && System.currentTimeMillis() < end)
      {
         Thread.sleep(5);
      }
      String status = app.showstatus + "\n" + app.showstatus1;
      assertEquals(0, app.flag);
      assertTrue(app.showstatus.matches(memory));
      assertTrue(status.contains("Press [Enter] to start Speed Test"));
      assertTrue(status.contains(System.getProperty("os.name") + "  OS"));
      assertTrue(status.contains(System.getProperty("java.version") + " Java Runtime Version"));
      assertTrue(status.contains("RAM Size = "));
      assertTrue(status.contains("User Name = " + System.getProperty("user.name")));
      long hd = new File("/").getTotalSpace();
      // Disks under 950,000,000,000 bytes are shown in decimal megabytes, so 500,107,862,016 bytes
      // appears as 500107 MegaBytes. Larger disks appear as 1 TeraByte.
      if (hd < 950000000000L)
      {
         assertTrue(status, status.contains("Hard Disk Size =  " + hd / 1000000L + " MegaBytes"));
         assertFalse(status, status.contains("TeraByte"));
      }
      else
      {
         assertTrue(status, status.contains("Hard Disk Size =  1 TeraByte"));
      }
   }

   @Test
   public void enterTilesTheSquareAndEndsOnTheResults() throws Exception
   {
      start();
      press(KeyEvent.VK_ENTER);
      waitForFlag(3);
      press(KeyEvent.VK_ENTER); // ignored while the tiles are drawn
      assertEquals(3, app.flag);
      waitForFlag(5);
      int inside = app.i;
      // The test expects 6000 points with at least 5990 inside. The mean area should be
      // 120·120/6000 = 2.4 to within 1% (0.024), and an1 per point should be 0.78 to within 5%.
      assertEquals(6000, app.np);
      assertTrue("inside=" + inside, inside >= 5990);
      assertEquals(120.0 * 120.0 / 6000, app.ava / inside, 0.024);
      assertEquals(0.78, app.an1 / inside, 0.039);
      // This is the sample standard deviation for n = inside, treating ava2 as the sum of squares:
      // sqrt((n·Σx² − (Σx)²)/(n(n−1))). The coefficient of variation must fall strictly between
      // 45% and 60%.
      double sd = Math.sqrt((inside * app.ava2 - app.ava * app.ava) / (inside * (inside - 1.0)));
      double cv = sd * 100 / (app.ava / inside);
      assertTrue("cv=" + cv, cv > 45 && cv < 60);
   }

   @Test
   public void aLeftoverRepaintBetweenEdgesDrawsNothingAndLeavesTheWorkersCounter() throws Exception
   {
      start();
      app.isrunning = false;
      // Stopping the worker first means nothing else changes these fields while paint runs.
      app.runner.join();
      app.flag = 3;
      app.q = 7; // the worker's loop counter while it works out the next tile
      app.xc = 1.0;
      app.yc = 1.0;
      app.iyl = 100;
      app.xs1 = 10.0;
      app.ys1 = 10.0;
      app.xe = 90.0;
      app.ye = 90.0;
      BufferedImage screen = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
      app.paint(screen.getGraphics());
      assertEquals(7, app.q);
      // A new TYPE_INT_RGB image is opaque black, so the pixel still being 0xFF000000 shows that
      // nothing was drawn at the centre.
      assertEquals(0xFF000000, screen.getRGB(50, 50));
   }

   @Test
   public void enterOnTheResultsRepeatsTheTest() throws Exception
   {
      start();
      press(KeyEvent.VK_ENTER);
      waitForFlag(5);
      // The points are cloned so the first run's values can still be compared after the second run
      // fills x again.
      double[] firstPoints = app.x.clone();
      Thread.sleep(500); // a user reads the results first
      press(KeyEvent.VK_ENTER);
      assertEquals(1, app.flag);
      waitForFlag(5);
      assertFalse(Arrays.equals(firstPoints, app.x));
      assertTrue("inside=" + app.i, app.i >= 5990);
   }

   @Test
   public void escapeEndsTheProgramCleanly() throws Exception
   {
      String classes = new File(speed.class.getProtectionDomain().getCodeSource().getLocation()
            .toURI()).getPath();
      Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            classes, "speed").redirectErrorStream(true).start();
      Robot robot = new Robot();
      // This loop allows up to 60 tries of 2 s each, pressing Escape each time until the child
      // exits. Robot sends the key to whichever window has focus.
      for (int tries = 0; tries < 60 && !child.waitFor(2, TimeUnit.SECONDS); tries++)
      {
         robot.keyPress(KeyEvent.VK_ESCAPE);
         robot.keyRelease(KeyEvent.VK_ESCAPE);
      }
      if (child.isAlive())
      {
         child.destroyForcibly().waitFor();
         fail("still running after [Esc]");
      }
      // Standard error is merged into this output, so any stack trace it prints makes the test
      // fail.
      String output = new String(child.getInputStream().readAllBytes());
      assertEquals(0, child.exitValue());
      assertFalse(output, output.contains("Exception"));
   }

   @Test
   public void solverBisectsTheCurveAndClampsOutsideIt()
   {
      start();
      app.cv = 30.0;
      app.solver();
      double m = app.mval;
      assertEquals(30.0, 0.0000739 * m * m * m - 0.013011 * m * m + 0.043734 * m + 51.9243, 0.0001);
      app.cv = 52.0;
      app.solver();
      // 52 is above the cubic's value of 51.9243 at m = 0, so mval must be exactly 0.
      assertEquals(0.0, app.mval, 0.0);
      app.cv = 0.1;
      app.solver();
      assertEquals(100.0, app.mval, 0.0);
   }

   @Test
   public void decimalsCutsWithoutRoundingAndKeepsTheSign()
   {
      start();
      app.deci = 2;
      // With deci = 2, 2.3999 becomes 2.39 rather than 2.40, and -2.346 becomes -2.34.
      app.roff = 2.3999;
      app.decimals();
      assertEquals(2.39, app.x1, 0.0);
      app.roff = -2.346;
      app.decimals();
      assertEquals(-2.34, app.x1, 0.0);
      app.roff = Double.NaN;
      app.decimals();
      assertTrue(Double.isNaN(app.x1));
   }

   @Test
   public void scalexyStretchesEqualAxesAndKeepsTheShapeOfUnequalOnes()
   {
      start();
      app.xl = 1280;
      app.yl = 988;
      app.xa = 120.0;
      app.ya = 120.0;
      app.scalexy();
      // In all three cases xc stays 1280/120 ≈ 10.667 and yc stays 988/120 ≈ 8.233, even after xa
      // or ya changes.
      assertEquals(1280 / 120.0, app.xc, 1e-9);
      assertEquals(988 / 120.0, app.yc, 1e-9);
      app.xa = 60.0;
      app.scalexy();
      assertEquals(1280 / 120.0, app.xc, 1e-9);
      assertEquals(988 / 120.0, app.yc, 1e-9);
      app.xa = 120.0;
      app.ya = 30.0;
      app.scalexy();
      assertEquals(1280 / 120.0, app.xc, 1e-9);
      assertEquals(988 / 120.0, app.yc, 1e-9);
   }
}
