/*
 * Drives the FlightFight MIDlet under MicroEmulator's headless launcher and checks its screens and
 * game state through its fields. Each test starts a new MIDlet, sends key codes through the
 * display access, and polls fields such as state, selectno and score with waitFor, because the
 * MIDlet advances on its own thread. text() records what a screen draws by painting it with a
 * Graphics whose drawString only collects strings. The helpers build on each other: openMenu
 * reaches the menu, select and choose move the highlight and pick an item, startRound enters play,
 * and shootOne plays until a kill.
 */
import java.awt.Graphics2D;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

import static org.junit.Assert.*;

/**
 * Runs the MIDlet in MicroEmulator's headless mode, a fresh MIDlet with an empty record store
 * for each test, and plays it with key presses as the phone delivers them.
 */
public class FlightFightTest
{
	/**
	 * A condition that waitFor polls; the tests pass it as a lambda.
	 */
	interface Check
	{
		boolean done();
	}

	/**
	 * The MIDlet started for the current test; tests read its fields and sometimes set them to
	 * jump ahead.
	 */
	FlightFight fight;

	@Before
	public void start() throws Exception
	{
		// Starts the MIDlet by class name with the system class loader; MIDletBridge then hands
		// back the running instance.
		Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "FlightFight"});
		fight = (FlightFight) MIDletBridge.getCurrentMIDlet();
	}

	void waitFor(String what, Check check) throws Exception
	{
		// Each wait allows 20 seconds and checks every 20 ms; on timeout the assertion fails and
		// names what was awaited.
		long end = System.currentTimeMillis() + 20000;
		while (!check.done())
		{
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	void press(int action)
	{
		// Turns a game action into this device's key code through the intro canvas, then delivers
		// it to whichever displayable is current.
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(fight.intro.getKeyCode(action));
	}

	void pressLeftSoftKey()
	{
		// -6 is the same code as KEY_SOFTKEY1 in the FullCanvas stub.
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-6);
	}

	/** The strings that the screen shown draws on its next frame. */
	String text() throws Exception
	{
		final StringBuffer text = new StringBuffer();
		// The image only gives the Graphics a target; its pixels are never read.
		J2SEMutableImage image = new J2SEMutableImage(fight.width, fight.height);
		Canvas shown = (Canvas) fight.display.getCurrent();
		J2SEDisplayGraphics g = new J2SEDisplayGraphics((Graphics2D) image.getImage().getGraphics(), image)
		{
			public void drawString(String s, int x, int y, int anchor)
			{
				// Each string is followed by '|', so tests can match a whole item such as
				// "|Sound(off)|".
				text.append(s).append('|');
			}
		};
		// Any current screen that is not the game-over screen is painted as the intro canvas,
		// which draws the menu and info screens.
		if (shown instanceof FlightFight.Gameover) ((FlightFight.Gameover) shown).paint(g);
		else fight.intro.paint(g);
		return text.toString();
	}

	void openMenu() throws Exception
	{
		waitFor("the press-key screen", () -> fight.state == 1);
		press(Canvas.FIRE);
		waitFor("the menu", () -> fight.state == 2);
	}

	void select(final int item) throws Exception
	{
		while (fight.selectno != item)
		{
			// Moves one item per press and waits for each before the next, so no press is pending;
			// from 1 to 3 it presses DOWN, waits for 2, then DOWN again and waits for 3.
			final int next = fight.selectno + (item > fight.selectno ? 1 : -1);
			press(item > fight.selectno ? Canvas.DOWN : Canvas.UP);
			waitFor("item " + next, () -> fight.selectno == next);
		}
	}

	/** Presses UP or DOWN and checks the highlighted item a few ticks later. */
	void move(int action, int item) throws Exception
	{
		press(action);
		final int count = fight.count;
		// Three ticks of count give the press time to be handled, so an unchanged highlight at the
		// first or last item is a real result.
		waitFor("3 ticks", () -> fight.count >= count + 3);
		assertEquals(item, fight.selectno);
	}

	void choose(int item, final int state) throws Exception
	{
		select(item);
		press(Canvas.FIRE);
		waitFor("state " + state, () -> fight.state == state);
	}

	void startRound() throws Exception
	{
		// Menu item 1 leads to state 10, after which the game canvas becomes current.
		choose(1, 10);
		waitFor("the play field", () -> fight.display.getCurrent() == fight.gameCanvas);
	}

	/**
	 * Plays with FIRE alone until an enemy is shot down; FIRE also leaves a lost round's game-over
	 * screen and plays again from the menu. Each press is waited for, so none is left pending.
	 */
	void shootOne() throws Exception
	{
		long end = System.currentTimeMillis() + 90000;
		while (fight.score == 0)
		{
			assertTrue("no enemy shot down", System.currentTimeMillis() < end);
			final Object shown = fight.display.getCurrent();
			// While a shot is in flight, FIRE is not pressed, so no extra press waits in the
			// queue.
			if (shown == fight.gameCanvas && (fight.shoot == 1 || fight.shotFrame > 0))
			{
				Thread.sleep(20);
				continue;
			}
			press(Canvas.FIRE);
			// State 2 also ends the wait, since the round can end and return to the menu while the
			// shot is awaited.
			if (shown == fight.gameCanvas) waitFor("the shot", () -> fight.shoot == 1 || fight.shotFrame > 0 || fight.state == 2);
			else waitFor("the next screen", () -> fight.display.getCurrent() != shown);
		}
	}

	@Test
	public void launchFillsTheBarThenAKeyOpensTheMenu() throws Exception
	{
		assertEquals(0, fight.state);
		waitFor("the loading bar to fill", () -> fight.state == 1);
		waitFor("the prompt to blink", () -> fight.introcnt == 5);
		pressLeftSoftKey();
		waitFor("the menu", () -> fight.state == 2);
		assertSame(fight.intro, fight.display.getCurrent());

		// Resuming after a pause keeps the menu where it was.
		MIDletBridge.getMIDletAccess().pauseApp();
		MIDletBridge.getMIDletAccess().startApp();
		assertEquals(2, fight.state);
	}

	@Test
	public void menuHighlightStopsAtTheFirstAndLastItem() throws Exception
	{
		openMenu();
		assertTrue(text().startsWith("Start2play|Game2play|How2play|Sound(on)|Top Score|Exit|"));
		select(6);
		move(Canvas.DOWN, 6);
		move(Canvas.UP, 5);
		select(1);
		move(Canvas.UP, 1);
		move(Canvas.DOWN, 2);
		assertEquals(98, fight.selecty);
	}

	@Test
	public void infoScreensGoBackToTheMenu() throws Exception
	{
		openMenu();
		choose(2, 3);
		press(Canvas.FIRE);
		waitFor("the menu", () -> fight.state == 2);
		choose(3, 4);
		press(Canvas.FIRE);
		waitFor("the menu", () -> fight.state == 2);
	}

	@Test
	public void soundItemTogglesTheSound() throws Exception
	{
		openMenu();
		select(4);
		press(Canvas.FIRE);
		waitFor("sound off", () -> fight.sound == 1);
		assertTrue(text().contains("|Sound(off)|"));
		press(Canvas.FIRE);
		waitFor("sound on", () -> fight.sound == 0);
		assertTrue(text().contains("|Sound(on)|"));
	}

	@Test
	public void playScrollsShootsAndCountsKills() throws Exception
	{
		openMenu();
		startRound();
		assertEquals(0, fight.score);
		int code = fight.gameCanvas.getKeyCode(Canvas.LEFT);
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
		// Holding LEFT must scroll user to at least 10, and the release must bring leftHeld back
		// to 0.
		waitFor("the world to scroll", () -> fight.user >= 10);
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
		waitFor("the scroll to stop", () -> fight.leftHeld == 0);
		press(Canvas.FIRE);
		// Both bullets start at height 165 and rise together, so gy1 drops below 165 with gy2
		// equal to it.
		waitFor("the bullets to rise", () -> fight.gy1 < 165 && fight.gy2 == fight.gy1);
		shootOne();
		assertEquals(1, fight.score);
	}

	@Test
	public void leftSoftKeyPausesAndContinueResumesTheRound() throws Exception
	{
		openMenu();
		startRound();
		shootOne();
		pressLeftSoftKey();
		waitFor("the menu", () -> fight.state == 2);
		int kills = fight.score;
		final int frame = fight.gamecnt;
		assertTrue(text().startsWith("Continue2play|"));
		startRound();
		waitFor("the round to go on", () -> fight.gamecnt != frame);
		// Resuming goes on from the saved frame: gamecnt moves on by fewer than 10 frames, and the
		// kill count is kept.
		assertTrue(fight.gamecnt > frame && fight.gamecnt < frame + 10);
		assertEquals(kills, fight.score);
	}

	@Test
	public void rammedPlayerEndsTheRoundAndTheBestScoreIsStored() throws Exception
	{
		openMenu();
		startRound();
		shootOne();
		final int kills = fight.score;
		waitFor("the game-over screen", () -> fight.display.getCurrent() instanceof FlightFight.Gameover);
		// suc is 0 for a lost round; a round that lasts to frame 2700 ends with suc 1.
		assertEquals(0, fight.suc);
		waitFor("the best score to be written", () -> !fight.highscorecheck);
		// The record store starts empty for each test, so this round's kills become the stored
		// best.
		assertEquals(kills, fight.HighScoreDisplayDB());
		assertTrue(text().contains("You shot down: " + kills));
		pressLeftSoftKey();
		waitFor("the menu", () -> fight.state == 2);
		assertTrue(text().startsWith("Play Again|"));
		startRound();
		assertEquals(0, fight.score);
		assertTrue(fight.gamecnt < 30);
	}

	@Test
	public void topScoreShowsTheStoredBest() throws Exception
	{
		openMenu();
		choose(5, 5);
		assertTrue(text().contains("|0 Points|"));
		press(Canvas.FIRE);
		waitFor("the menu", () -> fight.state == 2);
		// The first score 5 beats the stored 0 and returns true; 3 and a repeated 5 do not beat 5
		// and return false.
		assertTrue(fight.HighScore(5));
		assertFalse(fight.HighScore(3));
		assertFalse(fight.HighScore(5));
		choose(5, 5);
		assertTrue(text().contains("|5 Points|"));
	}

	@Test
	public void exitEndsTheMIDlet() throws Exception
	{
		openMenu();
		select(6);
		press(Canvas.FIRE);
		waitFor("the launcher", () -> MIDletBridge.getCurrentMIDlet() != fight);
		// Exit leaves state at 6 after the launcher takes over.
		assertEquals(6, fight.state);
	}

	@Test
	public void levelsComeFasterAndARoundEndsAtFrame2700OrAt125Kills() throws Exception
	{
		openMenu();
		startRound();
		waitFor("level 1", () -> fight.level == 1);
		assertEquals(25, fight.loop);
		// Each row holds a gamecnt set one frame before a level change, the level expected next
		// and its loop value, e.g. 899 gives level 2 with loop 16.
		int[][] levels = {{899, 2, 16}, {1799, 3, 12}};
		for (final int[] level : levels)
		{
			pressLeftSoftKey();
			waitFor("the menu", () -> fight.state == 2);
			// Setting gamecnt while the menu shows makes the resumed round play on from that
			// frame.
			fight.gamecnt = level[0];
			startRound();
			waitFor("level " + level[1], () -> fight.level == level[1]);
			assertEquals(level[2], fight.loop);
		}
		pressLeftSoftKey();
		waitFor("the menu", () -> fight.state == 2);
		fight.gamecnt = 2699;
		// Puts a lane 4 enemy mid-pass, so the check on plane4 after the next round starts proves
		// the round reset it.
		fight.lane4 = 1;
		fight.plane4 = 20;
		choose(1, 10);
		waitFor("the game-over screen", () -> fight.display.getCurrent() instanceof FlightFight.Gameover);
		assertEquals(1, fight.suc);

		// The next round starts afresh: no lane 4 enemy half way through its pass, and the first
		// shot rises from the same height as every other.
		press(Canvas.FIRE);
		waitFor("the menu", () -> fight.state == 2);
		startRound();
		assertEquals(0, fight.plane4);
		press(Canvas.FIRE);
		// The first shot's height follows 165 - 3 * shotFrame, e.g. 159 at shotFrame 2.
		waitFor("a shot from 165", () -> fight.shotFrame > 0 && fight.gy1 == 165 - 3 * fight.shotFrame);

		pressLeftSoftKey();
		waitFor("the menu", () -> fight.state == 2);
		// With 125 kills already counted, resuming ends the round at once with the game-over
		// screen.
		fight.score = 125;
		choose(1, 10);
		waitFor("the game-over screen", () -> fight.display.getCurrent() instanceof FlightFight.Gameover);
	}

	@Test
	public void toBytesDecodesUpperAndLowerCaseHex()
	{
		// Upper-case hex digits decode pairwise: "4A" gives 74, "F0" gives the byte 0xF0, "09"
		// gives 9.
		assertArrayEquals(new byte[] {74, (byte) 0xF0, 9}, FlightFight.toBytes("4AF009"));
		assertArrayEquals(new byte[] {74, (byte) 0xF0, 9}, FlightFight.toBytes("4af009"));
		// An odd-length string loses its last digit: "021" yields only the byte 2.
		assertArrayEquals(new byte[] {2}, FlightFight.toBytes("021"));
	}
}
