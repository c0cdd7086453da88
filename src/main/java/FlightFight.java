/*
 * Runs a small shooting game as a MIDlet, with a loading bar and menu, the play screen, and a
 * game-over screen that keeps a best score in a record store. startApp loads the images and starts
 * a timer task that calls Intro.scroll or GameCanvas.scroll every 80 ms, chosen by state. Each
 * scroll applies input to shared fields and asks for a repaint, and each paint draws a frame and
 * moves the screen's logic forward one step. All three canvases hold a reference to the one
 * FlightFight object and read and write its fields, so that object carries the game and menu state
 * between them. Key presses set flags such as up, fire, leftHeld or shoot, which the next scroll
 * or paint acts on; the left soft key and the Gameover keys also switch the display back to the
 * intro canvas. Setting state to 10 hands control from the intro screens to the game, and End
 * swaps in a new Gameover whose keys send state back to 2, the menu.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

 public class FlightFight extends MIDlet
 {
        Display display; //Display is the one which controls whole J2ME GUI (looks after which element is visible)
        /**
         * The screens. intro and gameCanvas are built once in the constructor and reused, while
         * gameover is replaced by a new Gameover on each End call.
         */
        Intro intro;
        GameCanvas gameCanvas;
        Gameover gameover;
        FieldMover mover;
        Timer timer; //The 80 ms tick, started once by startApp
        /**
         * comp11 to comp15 are the enemy frames as it approaches, ex1 to ex4 the enemy explosion,
         * exp1 to exp3 the player explosion, bf1 and bf2 the two exhaust flame frames, and user1
         * and user2 the level and banking player poses.
         */
        public Image exp1,exp2,exp3,ex1,ex2,ex3,ex4,comp11,comp12,comp13,comp14,comp15,bf1,bf2,user1,user2,user3; //All images used in game
        /**
         * Play state shared by paint, scroll and the key handlers. laneN marks enemy lane N as
         * busy, planeN counts its animation paints and blastN its explosion paint. lpx1/lpy1,
         * rpx1/rpy1, rpx2/rpy2 and lpx2/lpy2 are the positions for lanes 1 to 4. gx1/gy1 and
         * gx2/gy2 are the two bullets, ux/uy the player sprite, bgx the background offset, user
         * the horizontal scroll since its last reset, and gone the player explosion step, where 0
         * means none.
         */
        int storedBest,vpan,loop,level,gamecnt,suc,blast1,blast2,blast3,blast4,sinceSpawn,spawnLane,gy1,gy2,lpx1,lpy1,rpx1,rpy1,rpx2,rpy2,lpx2,lpy2,ux,uy,leftHeld,rightHeld,bgx,bgx2,plane,plane2,plane3,plane4,shoot,shotFrame,gx1,gx2,user,flameFrame,lane1,lane2,lane3,lane4,gone;
        /**
         * Replaced by a new Random on each spawn attempt in GameCanvas.paint.
         */
        private Random mRandom;
        public Image menu, joy, go, intr, bg;
        /**
         * state picks what Intro.paint draws and which scroll the timer calls: 0 loading bar, 1
         * press-key screen, 2 menu, 3 and 4 text screens, 5 top score, 6 exit, 10 play. game is 1
         * once a round has painted and 0 after it ends, and gameend is 1 from game over until the
         * next round starts. up, down and fire are one-press flags that Intro.scroll acts on.
         */
        int game,gameend,introcnt,width,height,state,score,count,sub,selectx,selecty,selectno,up,down,right,left,fire;
        /**
         * 0 means sound on and 1 means off. The menu's fourth item flips it, and the effects in
         * GameCanvas and Gameover play only while it is 0.
         */
        int sound = 0;
        static final String DBNAME = "Flight"; //record store holding the best score
        /**
         * highscorecheck lets Gameover.paint try to save the score at most once per round, and
         * PlayAgain and the GameCanvas constructor set it back to true. highscoretext receives the
         * result of that save.
         */
        public boolean highscorecheck = true;
        public boolean highscoretext = false;
        /**
         * Tone sequences for the effects, turned from hex text into bytes by toBytes when the
         * object is created. sound1 plays on the player explosion, sound2 on an enemy hit, sound3
         * on each shot, and sound4 on the loading screen and at game over.
         */
        byte[] sound1Data = toBytes("024A3A5599A5C994C40400132AF22DF924FC8CFE460000");
        Sound sound1 = new Sound(sound1Data, Sound.FORMAT_TONE);
        byte[] sound2Data = toBytes("024A3A5D99A5C994C0C0C404002328B25059982C9416660B25059982C941666000");
        Sound sound2 = new Sound(sound2Data, Sound.FORMAT_TONE);
        byte[] sound3Data = toBytes("024A3A5199A5C9940400171CB334594A2CE5146A8A334000");
        Sound sound3 = new Sound(sound3Data, Sound.FORMAT_TONE);
        byte[] sound4Data = toBytes("024A3A69A5B9D1C9BD7D99B1A59C0400231CB27059482CC4166A0B35059A82CC41E45800");
        Sound sound4 = new Sound(sound4Data, Sound.FORMAT_TONE);
        
        /**
         * Builds the two reusable canvases before any screen is shown. The GameCanvas constructor
         * writes width, height, ux and uy into this object, so it has to run before the first game
         * paint, which uses them.
         */
        public FlightFight() //Constructor
        {
                intro = new Intro(this);
                gameCanvas = new GameCanvas(this);
                display = Display.getDisplay(this);
        }
        
        /**
         * Building the Gameover sets gameend to 1 and game to 0 and may play sound4, then the
         * display switches to it. GameCanvas.paint calls this from three places: paint 2700, a
         * score of 125, and the last step of the player explosion.
         */
        public void End()
        {
        	gameover = new Gameover(this);
        	display.setCurrent(gameover);        	
        }
        
        /**
         * Saves score as the best score when it beats the stored byte, and returns true only when
         * it wrote it. The best score is record 1 of the DBNAME store, which is opened with create
         * set so a missing store starts out empty. A RecordStoreException gives false.
         */
        public boolean HighScore(int score)
        {
                
                RecordStore rs = null;
                // Starts as a one-byte array so the comparison below still has a value when record
                // 1 is missing.
                byte [] bestScore = new byte[1];
                try
                {
                	rs = RecordStore.openRecordStore(DBNAME, true );
                	try
                    {
                    	bestScore = rs.getRecord(1);
                    }
                    catch (InvalidRecordIDException e)
                    {            
                    	// A store with no record 1, as on the first run, counts as a best of 0, so
                    	// any positive score is saved.
                    	bestScore[0] = 0;
                    }
                    // Both sides are bytes, so scores from 0 to 127 compare as plain numbers, and
                    // the game calls End at 125 kills. Example: stored 40 and score 41 rewrite the
                    // store and return true; stored 41 and score 41 write nothing.
                    if(bestScore[0] < (byte)score)
                    {
                        // The store has to be closed before deleteRecordStore can remove it.
                        rs.closeRecordStore();
        		    	rs = null;
   				    	RecordStore.deleteRecordStore(DBNAME);
   				    	// Deleting and reopening with create set gives a new, empty store. A new
   				    	// record store numbers its first record 1, so the record added below is
   				    	// the one getRecord(1) finds next time.
   				    	rs = RecordStore.openRecordStore(DBNAME, true );
        				bestScore = new byte[1];
        		    	bestScore[0] = (byte)score;    
        		    	rs.addRecord( bestScore, 0, bestScore.length );
               	     	rs.closeRecordStore();
                          	return true;                          
                    }
                }
                catch( RecordStoreException ex )
                {
                	return false;
                }                
                // Reached when the stored best is equal or higher. Nothing is written in that
                // case.
                return false;
        }
        
        /**
         * Reads the best score byte for display, creating an empty store if none exists. Returns 0
         * when record 1 is missing or the store cannot be opened, so a stored 0 and no score look
         * the same. Gameover.paint and the Top Score screen call it on every paint.
         */
        public byte HighScoreDisplayDB()
        {
                RecordStore rs = null;
                byte [] bestScore = new byte[1];
                try
                {
                 	rs = RecordStore.openRecordStore(DBNAME, true );
                    try
                    {            
                    	bestScore = rs.getRecord(1);
                    	rs.closeRecordStore();
                    	rs = null;
                      	// Only the first byte is returned, and HighScore writes a one-byte record.
                      	return bestScore[0];
                    }
                    catch (InvalidRecordIDException e)
                    {            
                    	// A missing record 1 reads as 0, and the store is closed before returning.
                    	bestScore[0] = 0;
                    	rs.closeRecordStore();
                    	rs = null;
                      	return 0;
                    }     
                }
                catch( RecordStoreException ex )
                {
                      return 0;                          
                }
                
        }
        
        /**
         * Resets every per-game field before a new round. Intro.paint calls this when state
         * reaches 10 after a game has ended. The values match the ones startApp sets for the first
         * round.
         */
        public void PlayAgain()
        {
                highscorecheck = true;
                highscoretext = false;
                bgx = 0;
                bgx2 = -530;
                plane = 0;
                plane2 = 0;
                plane3 = 0;
                plane4 = 0;
                shoot = 0;
                shotFrame = 0;
                gx1 = 65;
                gx2 = 105;
                user = 0;
                flameFrame = 0;
                lpx1 = 65;
                rpx1 = 65;
                lpy1 = 110;
                rpy1 = 110;
                gy1 = 165;   
                gy2 = 165; 
                lpx2 = 0;
                rpx2 = 150;
                sinceSpawn = 0;
                spawnLane = 0;
                leftHeld = 0;
                rightHeld = 0;
                // gamecnt at 0 makes the next GameCanvas.paint count 1, which sets level 1 with a
                // spawn attempt every 25 paints.
                gamecnt = 0;
                suc = 0;
                level = 0;
                loop = 0;   
                score = 0;
                vpan = 0;
                rpx2 = 150;
                rpy2 = 110;
                lpy2 = 110;
                // Clearing the four lane flags and blast counters removes every enemy, so the
                // spawn logic starts with all lanes free.
                lane1 = 0;
                lane2 = 0;
                lane3 = 0;
                lane4 = 0;
                blast1 = 0;
                blast2 = 0;
                blast3 = 0;
                blast4 = 0;
                gone = 0;
        
        }
        
        
        /**
         * Turns a hexadecimal string into bytes, two characters per byte, with the high nibble
         * first. For example "4A" gives 4*16 + 10 = 74. Letters are turned to upper case first, so
         * "4a" gives 74 too. Any character other than 0-9 and A-F goes through the letter branch
         * and gives a wrong value. With an odd length, the last character is ignored.
         */
        public static byte[] toBytes(String str)
	{
		str = str.toUpperCase();
		byte[] buffer = new byte[str.length()/2];
		int current = 0;
		// Runs length/2 times. current steps through the text two characters at a time, and
		// current/2 is the byte being filled.
		for(int i=str.length()/2; i>0; i--)
		{
			// Worked example for "A5": 'A' gives (65 - 65 + 10) * 16 = 160, stored by the cast as
			// -96, then '5' adds 5, giving -91, which is 165 as an unsigned byte.
			if(((str.charAt(current))>='0') && ((str.charAt(current))<='9'))
				buffer[current/2] = (byte)((str.charAt(current) - 48)*16);
			else
				buffer[current/2] = (byte)((str.charAt(current) - 65 +10)*16);
			if(((str.charAt(current+1))>='0') && ((str.charAt(current+1))<='9'))
				buffer[current/2] = (byte)(buffer[current/2] + (str.charAt(current+1) - 48));
			else
				buffer[current/2] = (byte)(buffer[current/2] + (str.charAt(current+1) - 65 +10));
			current = current + 2;
		}
		return buffer;
	}

        
        /**
         * On the first start, loads all images, sets the first-round state, and starts the 80 ms
         * tick that drives both the intro screens and the game.
         */
        public void startApp()
        {
                // startApp runs again when the application resumes after pauseApp. The tick
                // started the first time still runs, and the game stays where it was.
                if(timer != null)
                {
                        return;
                }
                
               
                try
                {
                intr = Image.createImage("/intro.gif");
                bg = Image.createImage("/bg.gif");
                go = Image.createImage("/gameover.gif");
                joy = Image.createImage("/joystick.png");
                menu = Image.createImage("/bgmenu.gif");
                comp11 = Image.createImage("/comp11.png");
                comp12 = Image.createImage("/comp12.png");
                comp13 = Image.createImage("/comp13.png");
                comp14 = Image.createImage("/comp14.png");
                comp15 = Image.createImage("/comp15.png");
                ex1 = Image.createImage("/ex1.png");
                ex2 = Image.createImage("/ex2.png");
                ex3 = Image.createImage("/ex3.png");
                ex4 = Image.createImage("/ex4.png");
                exp1 = Image.createImage("/exp1.png");
                exp2 = Image.createImage("/exp2.png");
                exp3 = Image.createImage("/exp3.png");
                bf1 = Image.createImage("/backfire1.png");
                bf2 = Image.createImage("/backfire2.png");
                user1 = Image.createImage("/user1.png");
                user2 = Image.createImage("/user2.png");
                user3 = Image.createImage("/user3.png");
                }
                catch(Exception e){}
                // state 0 starts on the loading bar, and count must start at 0 for the bar to
                // start empty.
                state = 0;
                count = 0;
                up = 0;
                down = 0;
                right = 0;
                left = 0;
                fire = 0;
                sound = 0;
                // The menu highlight starts on item 1. selecty is 83 + 15 * (selectno - 1), so
                // item 6 sits at 158.
                selectx = 15;
                selecty = 83;
                selectno = 1;
                sound1.setGain(255);
                sound2.setGain(255);
                sound3.setGain(255);
                sound4.setGain(255);
                bgx = 0;
                plane = 0;
                plane2 = 0;
                plane3 = 0;
                shoot = 0;
                shotFrame = 0;
                gx1 = 65;
                gx2 = 105;
                user = 0;
                flameFrame = 0;
                lpx1 = 65;
                rpx1 = 65;
                rpx2 = 150;
                rpy2 = 110;
                lpy1 = 110;
                rpy1 = 110;
                lpx2 = 0;
                lpy2 = 110;
                gy1 = 165;   
                gy2 = 165;   
                sinceSpawn = 0;
                leftHeld = 0;
                rightHeld = 0;
                gamecnt = 0;
                suc = 0;
                level = 0;
                loop = 0;   
                score = 0;
                vpan = 0;
                lane1 = 0;
                lane2 = 0;
                lane3 = 0;
                lane4 = 0;
                blast1 = 0;
                blast2 = 0;
                blast3 = 0;
                blast4 = 0;
                gone = 0;
                // The task is created only after every field above is set, because its first run
                // comes at once: delay 0, then every 80 ms on the timer's own thread.
                mover = new FieldMover(this);
                timer = new Timer();
                timer.schedule(mover, 0, 80);
                // Because state is 0, the running tick calls intro.scroll, which keeps repainting
                // this canvas.
                display.setCurrent(intro);
        }        
        public void pauseApp() //Called when the application is paused
        {
        
        }
        /**
         * Stops the tick so no scroll runs after exit. Intro.paint calls this for the Exit item,
         * just before notifyDestroyed.
         */
        public void destroyApp(boolean unconditional) //This is called before exiting the application
        {
                if(timer != null) timer.cancel();
        }
        
        
        /**
         * Timer task behind the 80 ms tick. Each run passes the tick to one canvas, chosen by
         * state, and that canvas's scroll applies input and asks for a repaint. It runs on the
         * timer thread, not on the thread that delivers paint and key events.
         */
        static class FieldMover extends TimerTask
        {
                private final FlightFight fight;
                FieldMover(FlightFight fight) 
                {
                	this.fight = fight;
                }
                
                public void run()
                {
                        // Only 10 means play. Every other state, including the text screens and
                        // exit, goes to the intro canvas.
                        if(fight.state == 10)
                        {
                        fight.gameCanvas.scroll();
                        }
                        else
                        {
                        fight.intro.scroll();
                        }        
                } 
        }
        /**
         * Game-over screen. Its constructor marks the round as ended, paint shows the score over a
         * background image and saves it once if it beats the stored best, and FIRE or the left
         * soft key returns to the menu.
         */
        public static class Gameover extends FullCanvas
        {
                private final FlightFight fight;
                public Gameover(FlightFight fight) 
                {
                	this.fight = fight;
                	// gameend 1 makes the menu show Play Again and makes Intro.paint run PlayAgain
                	// before the next round. game 0 stops the menu from offering Continue2play.
                	fight.gameend = 1;
                	fight.game = 0;
                	// Played once here rather than in paint, so repeated paints do not replay it.
                	if(fight.sound==0) fight.sound4.play(1);
                } 
                public void paint(Graphics g)
                {
                       
                        // storedBest comes from the record store on every paint, and is 0 when
                        // nothing is stored.
                        fight.storedBest=fight.HighScoreDisplayDB();
                        // The save runs at most once per round, because highscorecheck goes false
                        // after the first try whatever HighScore returns. Example: with a stored
                        // best of 30 and a score of 42, the first paint saves 42 and later paints
                        // read 42 and skip.
                        if(fight.storedBest<fight.score && fight.highscorecheck)
                        {
                                fight.highscoretext = fight.HighScore(fight.score);
                                fight.highscorecheck = false;
                        }
                        
                        g.setColor(0,0,0);
                        g.fillRect(0,0,fight.width,fight.height);
                        g.drawImage(fight.go,0,0,Graphics.TOP|Graphics.LEFT);
                        g.setColor(0xFFFFFF);
                        // The score line sits at a fixed y of 185 over the background image,
                        // centred on the canvas width.
                        g.drawString("You shot down: "+fight.score,this.getWidth()/2,185,Graphics.TOP|Graphics.HCENTER);                        
                }
                public void keyPressed(int keyCode) 
                {
                // FIRE and the left soft key both set state 2 and show the intro canvas. With
                // state no longer 10, the timer calls Intro.scroll and the menu runs again.
                switch (this.getGameAction(keyCode))
                {                
                        case Canvas.FIRE:
                        fight.state = 2;
                        fight.display.setCurrent(fight.intro);
                        break;
                        
                        default:
                        // The left soft key returns to the menu in the same way FIRE does.
                        if (keyCode == KEY_SOFTKEY1)
                        {
                        fight.state = 2;
                        fight.display.setCurrent(fight.intro);
                        }
                        break;
                }
                }
        }
        /**
         * Play screen. The timer calls scroll each tick, which shifts the world for the held
         * direction and asks for a repaint. paint then runs one game step: level timing, spawns,
         * enemy and bullet animation, hits, rams and the score bar. The key handlers set leftHeld,
         * rightHeld and shoot, and the left soft key returns to the menu.
         */
        public static class GameCanvas extends FullCanvas
        {
                private final FlightFight fight;
                public GameCanvas(FlightFight fight) 
                {
                	this.fight = fight;
                	// Setting highscorecheck here too lets the very first round save its score.
                	fight.highscorecheck = true;
                	fight.highscoretext = false;
                	// width and height are read once, at construction, and Gameover and the Kills
                	// bar use them.
                	fight.width = this.getWidth();
                	fight.height=this.getHeight();
                	// ux and uy are set only here, so the player sprite never moves on screen, and
                	// left or right input scrolls everything else instead. uy keeps the sprite 60
                	// pixels above the bottom edge.
                	fight.ux=50;
                	fight.uy=fight.height-60;
                }
                
                /**
                 * Draws one frame and advances the game by one step, so game speed follows the
                 * number of paints. The order sets the layering: background, enemies in their far
                 * paints 1-15, bullets, the player, enemies in their near paints 16-24 over the
                 * player, then hit and ram checks, the player explosion, and the Kills bar last.
                 * synchronized with scroll so a frame never sees half a scroll shift.
                 */
                public synchronized void paint(Graphics g)
                { 
                // Marks a round as in progress, so the menu offers Continue2play if the player
                // leaves with the soft key.
                fight.game = 1;
                DirectGraphics dg = DirectUtils.getDirectGraphics(g);
                // gamecnt counts paints in this round. At one paint per 80 ms tick, 900 paints
                // take 72 seconds, so each level lasts about that long and the round ends at 2700.
                fight.gamecnt++;
                if(fight.gamecnt == 1)
                {
                        // loop is the number of paints between spawn attempts: 25 at level 1, 16
                        // at level 2 and 12 at level 3, so enemies come more often as the round
                        // goes on.
                        fight.level = 1;
                        fight.loop = 25;
                        fight.sinceSpawn = 0;
                }
                else if(fight.gamecnt == 900)
                {
                        fight.level = 2;
                        fight.loop = 16;
                        fight.sinceSpawn = 0;
                }
                else if(fight.gamecnt == 1800)
                {
                        fight.level = 3;
                        fight.loop = 12;
                        fight.sinceSpawn = 0;
                }
                else if(fight.gamecnt == 2700)
                {
                        // Surviving 2700 paints ends the round with suc set to 1. The rest of this
                        // paint still runs after End returns.
                        fight.suc = 1;
                        fight.End();
                }
                if(fight.score==125) //game ends after 125 kills
                {
                        fight.End();
                }
                // sinceSpawn goes up before the check, so with loop 25 the first attempt comes on
                // the 25th paint of the level.
                fight.sinceSpawn++;
               
                // sinceSpawn counts frames since the last spawn attempt. It is reset to 0 when a
                // level changes and after every attempt.
                if(fight.sinceSpawn == fight.loop)
                {
                fight.mRandom = new Random();
                fight.spawnLane = (fight.mRandom.nextInt()) % 4;  //nextInt() may be negative
                if(fight.spawnLane < 0)
                {
                fight.spawnLane = -(fight.spawnLane);  //minus to positive
                }
                // After the sign flip spawnLane is 0 to 3, so adding 1 gives a lane from 1 to 4.
                // Example: nextInt() of -7 gives -7 % 4 = -3, then 3, then lane 4.
                fight.spawnLane++;
               
               
                // Each of lane1..lane4 is one enemy lane. If the chosen lane is busy, spawnLane
                // moves on to the next one, so one attempt can fall through several busy lanes. A
                // busy lane 4 wraps spawnLane back to 1, but lane 1 is not tried again in this same
                // attempt, so the attempt can end with no spawn.
                if(fight.spawnLane == 1 && fight.lane1 == 0)
                {
                // Lane 1 restarts at (65, 110). The lane stays busy until its paint counter
                // reaches 30, it is shot down, or the player explodes.
                fight.lane1 = 1;
                fight.lpx1 = 65;
                fight.lpy1 = 110;
                }
                else if(fight.spawnLane == 1 && fight.lane1 != 0)
                {
                        fight.spawnLane++;
                }
                if(fight.spawnLane == 2 && fight.lane2 == 0)
                {
                fight.lane2 = 1;
                fight.rpx1 = 65;
                fight.rpy1 = 110;
                }
                else if(fight.spawnLane == 2 && fight.lane2 != 0)
                {
                        fight.spawnLane++;
                }
                if(fight.spawnLane == 3 && fight.lane3 == 0)
                {
                fight.lane3 = 1;
                fight.rpx2 = 150;
                fight.rpy2 = 110;
                }
                else if(fight.spawnLane == 3 && fight.lane3 != 0)
                {
                        fight.spawnLane++;
                }
                if(fight.spawnLane == 4 && fight.lane4 == 0)
                {
                fight.lane4 = 1;
                // The drawing step below sets lpx2 to 0 when plane4 reaches 1, which happens in
                // this same paint, so lane 4 is first drawn from x 0.
                fight.lpx2 = 20;
                fight.lpy2 = 110;
                }
                else if(fight.spawnLane == 4 && fight.lane4 != 0)
                {
                        fight.spawnLane = 1;
                }
                // Reset even when every lane was busy and nothing spawned, so the next attempt
                // waits a full loop again.
                fight.sinceSpawn = 0;
                }
				// vpan bobs the background: paint by paint its y goes 20, 20, 20, 18, 18, 18, 16,
				// 16, 16, 16, 18, 18, and vpan returns to 0 when it reaches 12, a 12-paint cycle.
				if(fight.vpan < 3)
				{
					fight.vpan++;
					// Two copies are drawn 176 pixels apart, matching the -176 to 0 range that
					// scroll keeps bgx in.
					g.drawImage(fight.bg,fight.bgx,20,Graphics.TOP|Graphics.LEFT);
			 		g.drawImage(fight.bg,fight.bgx+176,20,Graphics.TOP|Graphics.LEFT);
				}
				else if(fight.vpan >= 3 && fight.vpan < 6)
				{
					fight.vpan++;
					g.drawImage(fight.bg,fight.bgx,18,Graphics.TOP|Graphics.LEFT);
			 		g.drawImage(fight.bg,fight.bgx+176,18,Graphics.TOP|Graphics.LEFT);
				}
				else if(fight.vpan >= 6 && fight.vpan < 10)
				{
					fight.vpan++;
					g.drawImage(fight.bg,fight.bgx,16,Graphics.TOP|Graphics.LEFT);
			 		g.drawImage(fight.bg,fight.bgx+176,16,Graphics.TOP|Graphics.LEFT);
				}
				else if(fight.vpan >= 10 && fight.vpan < 13)
				{
					fight.vpan++;
					g.drawImage(fight.bg,fight.bgx,18,Graphics.TOP|Graphics.LEFT);
			 		g.drawImage(fight.bg,fight.bgx+176,18,Graphics.TOP|Graphics.LEFT);
			 		if(fight.vpan == 12)
			 		{
			 			fight.vpan = 0;
			 		}
				}        
                
                // Lane 1 far phase. plane counts paints while the lane is busy and not exploding.
                // Every 3 paints the sprite moves on to the next frame, comp11 to comp15, and
                // drops 5 pixels, while the fixed -5 to -20 draw offsets move it left. Example: y
                // is 110 on paints 1-3, 115 on 4-6, and 130 on 13-15.
                if(fight.lane1 == 1 && fight.blast1 == 0)
                {
                        fight.plane++;
                
                        if(fight.plane >= 1 && fight.plane < 4)
                        {
                                // user is reset to 0 here, which restarts the shared scroll offset
                                // for every sprite drawn with it, not only this lane's.
                                if(fight.plane==1)
                                {
                                        fight.user=0;
                                        fight.lpx1 = 65;
                                        fight.blast1=0;
                                }
                        g.drawImage(fight.comp11,fight.lpx1+fight.user,fight.lpy1,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.plane >= 4 && fight.plane < 7)
                        {
                                if(fight.plane==4)
                                {
                                        fight.lpy1+=5;
                                }
                        g.drawImage(fight.comp12,fight.lpx1-5+fight.user,fight.lpy1,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.plane >= 7 && fight.plane < 10)
                        {
                                if(fight.plane==7)
                                {
                                        fight.lpy1+=5;
                                }
                        g.drawImage(fight.comp13,fight.lpx1-10+fight.user,fight.lpy1,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.plane >= 10 && fight.plane < 13)
                        {
                                if(fight.plane==10)
                                {
                                        fight.lpy1+=5;
                                }
                        g.drawImage(fight.comp14,fight.lpx1-15+fight.user,fight.lpy1,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.plane >= 13 && fight.plane < 16)
                        {
                                if(fight.plane==13)
                                {
                                        fight.lpy1+=5;
                                }
                        g.drawImage(fight.comp15,fight.lpx1-20+fight.user,fight.lpy1,Graphics.TOP|Graphics.LEFT);
                        }
                }
        
                // Lane 2 mirrors the same frames with FLIP_HORIZONTAL and drifts right instead of
                // left: each new frame step adds 5 to both rpx1 and rpy1.
                if(fight.lane2 == 1 && fight.blast2 == 0)
                {
                        fight.plane2++;
                        if(fight.plane2 >= 1 && fight.plane2 < 4)
                        {
                                if(fight.plane2==1)
                                {
                                        fight.user=0;
                                        fight.rpx1 = 65;
                                        fight.blast2=0;
                                }
                        dg.drawImage(fight.comp11,fight.rpx1+fight.user,fight.rpy1,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                        else if(fight.plane2 >= 4 && fight.plane2 < 7)
                        {
                                if(fight.plane2==4)
                                {
                                        fight.rpy1+=5;
                                        fight.rpx1+=5;
                                }
                        dg.drawImage(fight.comp12,fight.rpx1+fight.user,fight.rpy1,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                        else if(fight.plane2 >= 7 && fight.plane2 < 10)
                        {
                                if(fight.plane2==7)
                                {
                                        fight.rpy1+=5;
                                        fight.rpx1+=5;
                                }
                        dg.drawImage(fight.comp13,fight.rpx1+fight.user,fight.rpy1,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                        else if(fight.plane2 >= 10 && fight.plane2 < 13)
                        {
                                if(fight.plane2==10)
                                {
                                        fight.rpy1+=5;
                                        fight.rpx1+=5;
                                }
                        dg.drawImage(fight.comp14,fight.rpx1+fight.user,fight.rpy1,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                        else if(fight.plane2 >= 13 && fight.plane2 < 16)
                        {
                                if(fight.plane2==13)
                                {
                                        fight.rpy1+=5;
                                        fight.rpx1+=5;
                                }
                        dg.drawImage(fight.comp15,fight.rpx1+fight.user,fight.rpy1,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                }
        
                // Lane 3 starts at x 150 on the right, is drawn unmirrored, and moves 10 pixels
                // left and 5 down with each frame step.
                if(fight.lane3 == 1 && fight.blast3 == 0)
                {
                        fight.plane3++;
                        if(fight.plane3 >= 1 && fight.plane3 < 4)
                        {
                        
                                if(fight.plane3==1)
                                {
                                        fight.user=0;
                                        fight.rpx2 = 150;
                                        fight.blast3=0;
                                }
                        g.drawImage(fight.comp11,fight.rpx2+fight.user,fight.rpy2,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.plane3 >= 4 && fight.plane3 < 7)
                        {
                                if(fight.plane3==4)
                                {
                                        fight.rpy2+=5;
                                        fight.rpx2-=10;
                                }
                        g.drawImage(fight.comp12,fight.rpx2+fight.user,fight.rpy2,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.plane3 >= 7 && fight.plane3 < 10)
                        {
                                if(fight.plane3==7)
                                {
                                        fight.rpy2+=5;
                                        fight.rpx2-=10;
                                }
                        g.drawImage(fight.comp13,fight.rpx2+fight.user,fight.rpy2,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.plane3 >= 10 && fight.plane3 < 13)
                        {
                                if(fight.plane3==10)
                                {
                                        fight.rpy2+=5;
                                        fight.rpx2-=10;
                                }
                        g.drawImage(fight.comp14,fight.rpx2+fight.user,fight.rpy2,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.plane3 >= 13 && fight.plane3 < 16)
                        {
                                if(fight.plane3==13)
                                {
                                        fight.rpy2+=5;
                                        fight.rpx2-=10;
                                }
                        g.drawImage(fight.comp15,fight.rpx2+fight.user,fight.rpy2,Graphics.TOP|Graphics.LEFT);
                        }
                }
        
                // Lane 4 starts at x 0, mirrored, and moves 5 pixels right and 5 down per step in
                // this phase, then 10 right per step in the near phase below.
                if(fight.lane4 == 1 && fight.blast4 == 0)
                {
                        fight.plane4++;
                        if(fight.plane4 >= 1 && fight.plane4 < 4)
                        {
                        
                                if(fight.plane4==1)
                                {
                                        fight.user=0;
                                        fight.lpx2 = 0;
                                        fight.blast4=0;
                                }
                        dg.drawImage(fight.comp11,fight.lpx2+fight.user,fight.lpy2,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                        else if(fight.plane4 >= 4 && fight.plane4 < 7)
                        {
                                if(fight.plane4==4)
                                {
                                        fight.lpy2+=5;
                                        fight.lpx2+=5;
                                }
                        dg.drawImage(fight.comp12,fight.lpx2+fight.user,fight.lpy2,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                        else if(fight.plane4 >= 7 && fight.plane4 < 10)
                        {
                                if(fight.plane4==7)
                                {
                                        fight.lpy2+=5;
                                        fight.lpx2+=5;
                                }
                        dg.drawImage(fight.comp13,fight.lpx2+fight.user,fight.lpy2,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                        else if(fight.plane4 >= 10 && fight.plane4 < 13)
                        {
                                if(fight.plane4==10)
                                {
                                        fight.lpy2+=5;
                                        fight.lpx2+=5;
                                }
                        dg.drawImage(fight.comp14,fight.lpx2+fight.user,fight.lpy2,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                        else if(fight.plane4 >= 13 && fight.plane4 < 16)
                        {
                                if(fight.plane4==13)
                                {
                                        fight.lpy2+=5;
                                        fight.lpx2+=5;
                                }
                        dg.drawImage(fight.comp15,fight.lpx2+fight.user,fight.lpy2,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                }
        
                if(fight.shoot == 1) //Game shooting bullet
                {
                        // A shot lasts 10 paints. Each paint moves both bullets up 3 pixels, from
                        // y 162 on the first paint to 135 on the tenth. They also close in and
                        // shrink: the left one shifts right by shotFrame - 1, the right one left
                        // by the same, with sizes 5, 5, 4, 4, 3, 3, 2, 2, 1, 1.
                        fight.shotFrame++;
                
                        if(fight.shotFrame == 1)
                        {
                                // The other hit and explosion sounds are stopped first so only the
                                // shot sound plays. sound4 is not stopped.
                                if(fight.sound==0)
                                {
                                fight.sound1.stop();
                                fight.sound2.stop();
                                fight.sound3.stop();
                                fight.sound3.play(1);
                                }
                                // user is reset so the bullets are drawn from their fixed x of 65
                                // and 105 plus any scroll made during the shot.
                                fight.user = 0;
                                fight.gy1 -= 3;
                                fight.gy2 -= 3;
                                g.setColor(0,0,0);
                                g.fillRect(fight.user+fight.gx1,fight.gy1,5,5);
                                g.fillRect(fight.user+fight.gx2,fight.gy2,5,5);
                        }
                        // The steps mix if and else-if, but shotFrame matches just one value per
                        // paint, so one step runs.
                        if(fight.shotFrame == 2)
                        {
                                fight.gy1 -= 3;
                                fight.gy2 -= 3;
                                g.setColor(0,0,0);
                                g.fillRect(fight.user+(fight.gx1+1),fight.gy1,5,5);
                                g.fillRect(fight.user+(fight.gx2-1),fight.gy2,5,5);
                        }
                        else if(fight.shotFrame == 3)
                        {
                                fight.gy1 -= 3;
                                fight.gy2 -= 3;
                                g.setColor(0,0,0);
                                g.fillRect(fight.user+(fight.gx1+2),fight.gy1,4,4);
                                g.fillRect(fight.user+(fight.gx2-2),fight.gy2,4,4);
                        }
        
           
                        if(fight.shotFrame == 4)
                        {
                                fight.gy1 -= 3;
                                fight.gy2 -= 3;
                                g.setColor(0,0,0);
                                g.fillRect(fight.user+(fight.gx1+3),fight.gy1,4,4);
                                g.fillRect(fight.user+(fight.gx2-3),fight.gy2,4,4);
                        }
        
        
                        else if(fight.shotFrame == 5)
                        {
                                fight.gy1 -= 3;
                                fight.gy2 -= 3;
                                g.setColor(0,0,0);
                                g.fillRect(fight.user+(fight.gx1+4),fight.gy1,3,3);
                                g.fillRect(fight.user+(fight.gx2-4),fight.gy2,3,3);
                        }
        
                        else if(fight.shotFrame == 6)
                        {
                                fight.gy1 -= 3;
                                fight.gy2 -= 3;
                                g.setColor(0,0,0);
                                g.fillRect(fight.user+(fight.gx1+5),fight.gy1,3,3);
                                g.fillRect(fight.user+(fight.gx2-5),fight.gy2,3,3);
                        }
        
                        else if(fight.shotFrame == 7)
                        {
                                fight.gy1 -= 3;
                                fight.gy2 -= 3;
                                g.setColor(0,0,0);
                                g.fillRect(fight.user+(fight.gx1+6),fight.gy1,2,2);
                                g.fillRect(fight.user+(fight.gx2-6),fight.gy2,2,2);
                        }
        
                        else if(fight.shotFrame == 8)
                        {
                                fight.gy1 -= 3;
                                fight.gy2 -= 3;
                                g.setColor(0,0,0);
                                g.fillRect(fight.user+(fight.gx1+7),fight.gy1,2,2);
                                g.fillRect(fight.user+(fight.gx2-7),fight.gy2,2,2);
                        }
        
                        else if(fight.shotFrame == 9)
                        {
                                fight.gy1 -= 3;
                                fight.gy2 -= 3;
                                g.setColor(0,0,0);
                                g.fillRect(fight.user+(fight.gx1+8),fight.gy1,1,1);
                                g.fillRect(fight.user+(fight.gx2-8),fight.gy2,1,1);
                        }
        
                        else if(fight.shotFrame == 10)
                        {
                                fight.gy1 -= 3;
                                fight.gy2 -= 3;
                                g.setColor(0,0,0);
                                g.fillRect(fight.user+(fight.gx1+9),fight.gy1,1,1);
                                g.fillRect(fight.user+(fight.gx2-9),fight.gy2,1,1);
                                // After the tenth paint the shot ends without a hit and both
                                // bullets return to their start, so the next FIRE press begins
                                // again from the first step.
                                fight.shoot=0;
                                fight.shotFrame=0;
                                fight.gx1=65;
                                fight.gx2=105;
                                fight.user=0;
                                fight.gy1=165; 
                                fight.gy2=165;        
                        }
                }
        
                // The player sprite is chosen from the held direction. Left uses the mirrored
                // banking image. The two exhaust flame frames alternate through flameFrame (1, 2, then
                // back to 0) with different offsets for each pose. These offsets are fixed screen
                // positions, not values relative to ux and uy.
                if(fight.leftHeld == 1) //uses key status to select the images
                {
                        dg.drawImage(fight.user2,fight.ux,fight.uy,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        fight.flameFrame++;
                        if(fight.flameFrame == 1)
                        {
                                g.drawImage(fight.bf1,74,175,Graphics.TOP|Graphics.LEFT);
                                dg.drawImage(fight.bf1,92,171,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                
                        }
                        else if(fight.flameFrame == 2)
                        {
                                g.drawImage(fight.bf2,74,174,Graphics.TOP|Graphics.LEFT);
                                dg.drawImage(fight.bf2,92,170,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                fight.flameFrame = 0;
                                
                        }
                        
                }
                else if(fight.rightHeld == 1)
                {
                        g.drawImage(fight.user2,fight.ux,fight.uy,Graphics.TOP|Graphics.LEFT);
                        fight.flameFrame++;
                        if(fight.flameFrame == 1)
                        {
                                g.drawImage(fight.bf1,73,171,Graphics.TOP|Graphics.LEFT);
                                dg.drawImage(fight.bf1,91,175,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                
                        }
                        else if(fight.flameFrame == 2)
                        {
                                g.drawImage(fight.bf2,73,170,Graphics.TOP|Graphics.LEFT);
                                dg.drawImage(fight.bf2,91,174,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                fight.flameFrame = 0;
                                
                        }
                }
                else
                {       
                        g.drawImage(fight.user1,fight.ux,fight.uy,Graphics.TOP|Graphics.LEFT);
                        fight.flameFrame++;
                        if(fight.flameFrame == 1)
                        {
                                g.drawImage(fight.bf1,75,173,Graphics.TOP|Graphics.LEFT);
                                dg.drawImage(fight.bf1,93,173,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                
                        }
                        else if(fight.flameFrame == 2)
                        {
                                g.drawImage(fight.bf2,75,172,Graphics.TOP|Graphics.LEFT);
                                dg.drawImage(fight.bf2,93,172,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                fight.flameFrame = 0;
                                
                        }
                }
        
                // Lane 1 near phase, drawn after the player so the enemy passes in front of it.
                // Each 3-paint step keeps comp15, drops 20 pixels and moves 5 left: y is 150 on
                // paints 16-18, 170 on 19-21 and 190 on 22-24. Paints 25-29 draw nothing, and at
                // 30 the lane is freed for the spawn logic.
                if(fight.lane1 == 1 && fight.blast1 == 0)
                {
                        if(fight.plane >= 16 && fight.plane < 19)
                        {
                                if(fight.plane==16)
                                {
                                        fight.lpy1+=20;
                                }
                        g.drawImage(fight.comp15,fight.lpx1-25+fight.user,fight.lpy1,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.plane >= 19 && fight.plane < 22)
                        {
                                if(fight.plane==19)
                                {
                                        fight.lpy1+=20;
                                }
                        g.drawImage(fight.comp15,fight.lpx1-30+fight.user,fight.lpy1,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.plane >= 22 && fight.plane < 25)
                        {
                                if(fight.plane==22)
                                {
                                        fight.lpy1+=20;
                                }
                        g.drawImage(fight.comp15,fight.lpx1-35+fight.user,fight.lpy1,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.plane >= 30)
                        {
                                fight.plane = 0;
                                fight.lane1 = 0;
                        }
        
                }
        
                if(fight.lane2 == 1 && fight.blast2 == 0)
                {
                        // Lane 2 near phase: 20 pixels down and 5 right per step.
                        if(fight.plane2 >= 16 && fight.plane2 < 19)
                        {
                                if(fight.plane2==16)
                                {
                                        fight.rpy1+=20;
                                        fight.rpx1+=5;
                                }
                        dg.drawImage(fight.comp15,fight.rpx1+fight.user,fight.rpy1,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                        else if(fight.plane2 >= 19 && fight.plane2 < 22)
                        {
                                if(fight.plane2==19)
                                {
                                        fight.rpy1+=20;
                                        fight.rpx1+=5;
                                }
                        dg.drawImage(fight.comp15,fight.rpx1+fight.user,fight.rpy1,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                        else if(fight.plane2 >= 22 && fight.plane2 < 25)
                        {
                                if(fight.plane2==22)
                                {
                                        fight.rpy1+=20;
                                        fight.rpx1+=5;
                                }
                        dg.drawImage(fight.comp15,fight.rpx1+fight.user,fight.rpy1,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                        else if(fight.plane2 >= 30)
                        {
                        fight.plane2 = 0;
                        fight.lane2 = 0;
                        }
                }
        
                if(fight.lane3 == 1 && fight.blast3 == 0)
                {
                        // Lane 3 near phase: 20 pixels down and 10 left per step.
                        if(fight.plane3 >= 16 && fight.plane3 < 19)
                        {
                                if(fight.plane3==16)
                                {
                                        fight.rpy2+=20;
                                        fight.rpx2-=10;
                                }
                        g.drawImage(fight.comp15,fight.rpx2+fight.user,fight.rpy2,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.plane3 >= 19 && fight.plane3 < 22)
                        {
                                if(fight.plane3==19)
                                {
                                        fight.rpy2+=20;
                                        fight.rpx2-=10;
                                }
                        g.drawImage(fight.comp15,fight.rpx2+fight.user,fight.rpy2,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.plane3 >= 22 && fight.plane3 < 25)
                        {
                                if(fight.plane3==22)
                                {
                                        fight.rpy2+=20;
                                        fight.rpx2-=10;
                                }
                        g.drawImage(fight.comp15,fight.rpx2+fight.user,fight.rpy2,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.plane3 >= 30)
                        {
                        fight.plane3 = 0;
                        fight.lane3 = 0;
                        }
                }
        
                if(fight.lane4 == 1 && fight.blast4 == 0)
                {
                        // Lane 4 near phase: 20 pixels down and 10 right per step.
                        if(fight.plane4 >= 16 && fight.plane4 < 19)
                        {
                                if(fight.plane4==16)
                                {
                                        fight.lpy2+=20;
                                        fight.lpx2+=10;
                                }
                        dg.drawImage(fight.comp15,fight.lpx2+fight.user,fight.lpy2,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                        else if(fight.plane4 >= 19 && fight.plane4 < 22)
                        {
                                if(fight.plane4==19)
                                {
                                        fight.lpy2+=20;
                                        fight.lpx2+=10;
                                }
                        dg.drawImage(fight.comp15,fight.lpx2+fight.user,fight.lpy2,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                        else if(fight.plane4 >= 22 && fight.plane4 < 25)
                        {
                                if(fight.plane4==22)
                                {
                                        fight.lpx2+=10;
                                        fight.lpy2+=20;
                                }
                        dg.drawImage(fight.comp15,fight.lpx2+fight.user,fight.lpy2,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                        else if(fight.plane4 >= 30)
                        {
                        fight.plane4 = 0;
                        fight.lane4 = 0;
                        }
                }
        
        
                // The player is rammed only during plane frames 16-18, and only when the box
                // around the player overlaps the enemy. For lane 1 this also requires that no shot
                // is in flight (shotFrame is 0). When it happens, gone starts the player explosion
                // sequence.
                if((fight.user+(fight.lpx1-25) > (fight.ux-45) && (fight.user+(fight.lpx1-25) < (fight.ux+70))) && (fight.lpy1>(fight.uy-25) && fight.lpy1 < (fight.uy+40)) && fight.shotFrame==0 && fight.plane >= 16 && fight.plane < 19)
                {
                        fight.gone = 1;
                }
           
                else if((fight.gx1 < (fight.lpx1+50) && fight.gx1 > ((fight.lpx1)-20)) && (fight.gy1 < (fight.lpy1+20) && fight.gy1 > ((fight.lpy1)-20)) && fight.lpy1 < 160 && fight.shotFrame>0 && fight.plane>0)
                {
                        // Left bullet on lane 1. A hit needs gx1 between lpx1 - 20 and lpx1 + 50,
                        // gy1 within 20 of lpy1, the enemy above y 160 (paints up to 18), a shot
                        // in flight and the lane started. Example: an enemy at y 125 gives the
                        // window 105 to 145, which gy1 enters on shotFrame 7 at 144. Scrolling
                        // moves lpx1 but not gx1, so holding a direction slides the enemy through
                        // this window.
                        fight.blast1+=1;
                        if(fight.blast1 == 1)
                        {
                                // blastN counts explosion paints 1 to 4, drawing ex1 to ex4 in
                                // turn. While it is not 0, the lane's sprite is not drawn.
                                g.drawImage(fight.ex1,fight.user+fight.lpx1,fight.lpy1,Graphics.TOP|Graphics.LEFT);
                                // The score goes up only on the first explosion frame, so each
                                // enemy is counted once. Clearing shoot stops the bullet, but shotFrame
                                // stays set until frame 4, which keeps this same branch active for
                                // the rest of the explosion.
                                fight.shoot=0;
                                fight.score+=1;
                                if(fight.sound==0)
                        	{
                                fight.sound1.stop();
                                fight.sound2.stop();
                                fight.sound3.stop();
                                fight.sound2.play(1);
                        	}
                        }
                        else if(fight.blast1 == 2)
                        {
                                g.drawImage(fight.ex2,fight.user+fight.lpx1,fight.lpy1,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.blast1 == 3)
                        {
                                g.drawImage(fight.ex3,fight.user+fight.lpx1,fight.lpy1,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.blast1 == 4)
                        {
                                // Fourth explosion paint: the lane is freed and the shot and
                                // scroll offset reset, ending the hit.
                                g.drawImage(fight.ex4,fight.user+fight.lpx1,fight.lpy1,Graphics.TOP|Graphics.LEFT);
                                fight.lane1=0;
                                fight.shoot=0;
                                fight.shotFrame=0;
                                fight.gx1=65;
                                fight.gx2=105;
                                fight.user=0;
                                fight.gy1=165;
                                fight.gy2=165;
                                fight.blast1=0;
                                fight.plane=0;
                        }
        
                }
        
                else if( (fight.gx2 < (fight.lpx1+50) && fight.gx2 > ((fight.lpx1)-20)) && (fight.gy2 < (fight.lpy1+20) && fight.gy2 > ((fight.lpy1)-20)) && fight.lpy1 < 160 && fight.shotFrame>0 && fight.plane>0)
                {
                        // Right bullet on lane 1, the same test with gx2 and gy2, tried only when
                        // the left bullet did not match. Its explosion is drawn at lpx1 + 20.
                        fight.blast1+=1;
                        if(fight.blast1 == 1)
                        {
                                g.drawImage(fight.ex1,fight.user+(fight.lpx1+20),fight.lpy1,Graphics.TOP|Graphics.LEFT);
                                fight.shoot=0;
                                fight.score+=1;
                                if(fight.sound==0)
                        	{
                                fight.sound1.stop();
                                fight.sound2.stop();
                                fight.sound3.stop();
                                fight.sound2.play(1);
                        	}
                        }
                        else if(fight.blast1 == 2)
                        {
                        g.drawImage(fight.ex2,fight.user+(fight.lpx1+20),fight.lpy1,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.blast1 == 3)
                        {
                                g.drawImage(fight.ex3,fight.user+(fight.lpx1+20),fight.lpy1,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.blast1 == 4)
                        {
                                g.drawImage(fight.ex4,fight.user+(fight.lpx1+20),fight.lpy1,Graphics.TOP|Graphics.LEFT);
                                fight.lane1=0;
                                fight.shoot=0;
                                fight.shotFrame=0;
                                fight.gx1=65;
                                fight.gx2=105;
                                fight.user=0;
                                fight.gy1=165;
                                fight.gy2=165;
                                fight.blast1=0;
                                fight.plane=0;
                        }
        
                }
        
        
                // Lane 2 ram test, like lane 1's, but on the drawn x rpx1 + user with no fixed
                // offset, since lane 2 is drawn with none.
                if(fight.user+fight.rpx1 > (fight.ux-45) && (fight.user+fight.rpx1 < (fight.ux+70)) && (fight.rpy1>(fight.uy-25) && fight.rpy1 < (fight.uy+40)) && fight.shotFrame==0 && fight.plane2 >= 16 && fight.plane2 < 19)
                {
                        fight.gone=1;
        
                }
                else if( (fight.gx2 < (fight.rpx1+50) && fight.gx2 > ((fight.rpx1)-20)) && (fight.gy2 < (fight.rpy1+20) && fight.gy2 > ((fight.rpy1)-20)) && fight.rpy1 < 160 && fight.shotFrame>0 && fight.plane2>0)
                {
                        // Lane 2 tests the right bullet first and the left one second, and only
                        // one of the two branches runs per paint. This branch draws its explosion
                        // at rpx1 + 20.
                        fight.blast2+=1;
                        if(fight.blast2 == 1)
                        {
                                g.drawImage(fight.ex1,fight.user+(fight.rpx1+20),fight.rpy1,Graphics.TOP|Graphics.LEFT);
                                fight.shoot=0;
                                fight.score+=1;
                                if(fight.sound==0)
                        	{
                                fight.sound1.stop();
                                fight.sound2.stop();
                                fight.sound3.stop();
                                fight.sound2.play(1);
                        	}
                        }
                        else if(fight.blast2 == 2)
                        {
                                g.drawImage(fight.ex2,fight.user+(fight.rpx1+20),fight.rpy1,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.blast2 == 3)
                        {
                                g.drawImage(fight.ex3,fight.user+(fight.rpx1+20),fight.rpy1,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.blast2 == 4)
                        {
                                g.drawImage(fight.ex4,fight.user+(fight.rpx1+20),fight.rpy1,Graphics.TOP|Graphics.LEFT);
                                fight.lane2=0;
                                fight.shoot=0;
                                fight.shotFrame=0;
                                fight.gx1=65;
                                fight.gx2=105;
                                fight.user=0;
                                fight.gy1=165;
                                fight.gy2=165;
                                fight.blast2=0;
                                fight.plane2=0;
                        }
        
                }
        
                else if( (fight.gx1 < (fight.rpx1+50) && fight.gx1 > ((fight.rpx1)-20)) && (fight.gy1 < (fight.rpy1+20) && fight.gy1 > ((fight.rpy1)-20)) && fight.rpy1 < 160 && fight.shotFrame>0 && fight.plane2>0)
                {
                        // Left bullet on lane 2. Its explosion is drawn at rpx1 itself.
                        fight.blast2+=1;
                        if(fight.blast2 == 1)
                        {
                                g.drawImage(fight.ex1,fight.user+(fight.rpx1),fight.rpy1,Graphics.TOP|Graphics.LEFT);
                                fight.shoot=0;
                                fight.score+=1;
                                if(fight.sound==0)
                        	{
                                fight.sound1.stop();
                                fight.sound2.stop();
                                fight.sound3.stop();
                                fight.sound2.play(1);
                        	}
                        }
                        else if(fight.blast2 == 2)
                        {
                                g.drawImage(fight.ex2,fight.user+(fight.rpx1),fight.rpy1,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.blast2 == 3)
                        {
                                g.drawImage(fight.ex3,fight.user+(fight.rpx1),fight.rpy1,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.blast2 == 4)
                        {
                                g.drawImage(fight.ex4,fight.user+(fight.rpx1),fight.rpy1,Graphics.TOP|Graphics.LEFT);
                                fight.lane2=0;
                                fight.shoot=0;
                                fight.shotFrame=0;
                                fight.gx1=65;
                                fight.gx2=105;
                                fight.user=0;
                                fight.gy1=165;
                                fight.gy2=165;
                                fight.blast2=0;
                                fight.plane2=0;
                        }
        
                }
        
                // Unlike lanes 1 and 2, the lane 3 ram check does not require shotFrame to be 0. Its
                // bullet x windows are (rpx2+20, rpx2+50), so only the right part of the sprite
                // counts as a hit.
                if(fight.user+fight.rpx2 > (fight.ux-45) && (fight.user+fight.rpx2 < (fight.ux+70)) && (fight.rpy2>(fight.uy-25) && fight.rpy2 < (fight.uy+40) && fight.plane3 >= 16 && fight.plane3 < 19))
                {
                        fight.gone=1;
        
                }
                else if( (fight.gx2 < (fight.rpx2+50) && fight.gx2 > ((fight.rpx2)+20)) && (fight.gy2 < (fight.rpy2+20) && fight.gy2 > ((fight.rpy2)-20)) && fight.rpy2 < 160 && fight.shotFrame>0 && fight.plane3>0)
                {
                
                        // Right bullet on lane 3, tried only when the ram test above did not
                        // match.
                        fight.blast3+=1;
                        if(fight.blast3 == 1)
                        {
                                g.drawImage(fight.ex1,fight.user+(fight.rpx2+20),fight.rpy2,Graphics.TOP|Graphics.LEFT);
                                fight.shoot=0;
                                fight.score+=1;
                                if(fight.sound==0)
                        	{
                                fight.sound1.stop();
                                fight.sound2.stop();
                                fight.sound3.stop();
                                fight.sound2.play(1);
                        	}
                        }
                        else if(fight.blast3 == 2)
                        {
                                g.drawImage(fight.ex2,fight.user+(fight.rpx2+20),fight.rpy2,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.blast3 == 3)
                        {
                                g.drawImage(fight.ex3,fight.user+(fight.rpx2+20),fight.rpy2,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.blast3 == 4)
                        {
                                g.drawImage(fight.ex4,fight.user+(fight.rpx2+20),fight.rpy2,Graphics.TOP|Graphics.LEFT);
                                fight.lane3=0;
                                fight.shoot=0;
                                fight.shotFrame=0;
                                fight.gx1=65;
                                fight.gx2=105;
                                fight.user=0;
                                fight.gy1=165;
                                fight.gy2=165;
                                fight.blast3=0;
                                fight.plane3=0;
                        }
        
                }
        
                else if( (fight.gx1 < (fight.rpx2+50) && fight.gx1 > ((fight.rpx2)+20)) && (fight.gy1 < (fight.rpy2+20) && fight.gy1 > ((fight.rpy2)-20)) && fight.rpy2 < 160 && fight.shotFrame>0 && fight.plane3>0)
                {
                        // Left bullet on lane 3, with the same window. Its explosion is drawn at
                        // rpx2.
                        fight.blast3+=1;
                        if(fight.blast3 == 1)
                        {
                                g.drawImage(fight.ex1,fight.user+(fight.rpx2),fight.rpy2,Graphics.TOP|Graphics.LEFT);
                                fight.shoot=0;
                                fight.score+=1;
                                if(fight.sound==0)
                        	{
                                fight.sound1.stop();
                                fight.sound2.stop();
                                fight.sound3.stop();
                                fight.sound2.play(1);
                        	}
                        }
                        else if(fight.blast3 == 2)
                        {
                                g.drawImage(fight.ex2,fight.user+(fight.rpx2),fight.rpy2,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.blast3 == 3)
                        {
                                g.drawImage(fight.ex3,fight.user+(fight.rpx2),fight.rpy2,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.blast3 == 4)
                        {
                                g.drawImage(fight.ex4,fight.user+(fight.rpx2),fight.rpy2,Graphics.TOP|Graphics.LEFT);
                                fight.lane3=0;
                                fight.shoot=0;
                                fight.shotFrame=0;
                                fight.gx1=65;
                                fight.gx2=105;
                                fight.user=0;
                                fight.gy1=165;
                                fight.gy2=165;
                                fight.blast3=0;
                                fight.plane3=0;
                        }
        
                }
        
        
                // Lane 4 ram test on the drawn x lpx2 + user. Like lane 3's, it has no shotFrame
                // condition.
                if(fight.user+fight.lpx2 > (fight.ux-45) && (fight.user+fight.lpx2 < (fight.ux+70)) && (fight.lpy2>(fight.uy-25) && fight.lpy2 < (fight.uy+40)) && fight.plane4 >= 16 && fight.plane4 < 19)
                {
                        fight.gone=1;
        
                }
                else if( (fight.gx1 < (fight.lpx2+20) && fight.gx1 > ((fight.lpx2)-20)) && (fight.gy1 < (fight.lpy2+20) && fight.gy1 > ((fight.lpy2)-20)) && fight.lpy2 < 160 && fight.shotFrame>0 && fight.plane4>0)
                {
                
                        // The left bullet on lane 4 has a narrower x window, lpx2 - 20 to lpx2 +
                        // 20, than the right bullet's lpx2 - 20 to lpx2 + 50.
                        fight.blast4+=1;
                        if(fight.blast4 == 1)
                        {
                                g.drawImage(fight.ex1,fight.user+fight.lpx2,fight.lpy2,Graphics.TOP|Graphics.LEFT);
                                fight.shoot=0;
                                fight.score+=1;
                                if(fight.sound==0)
                        	{
                                fight.sound1.stop();
                                fight.sound2.stop();
                                fight.sound3.stop();
                                fight.sound2.play(1);
                        	}
                        }
                        else if(fight.blast4 == 2)
                        {
                                g.drawImage(fight.ex2,fight.user+fight.lpx2,fight.lpy2,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.blast4 == 3)
                        {
                                g.drawImage(fight.ex3,fight.user+fight.lpx2,fight.lpy2,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.blast4 == 4)
                        {
                                g.drawImage(fight.ex4,fight.user+fight.lpx2,fight.lpy2,Graphics.TOP|Graphics.LEFT);
                                fight.lane4=0;
                                fight.shoot=0;
                                fight.shotFrame=0;
                                fight.gx1=65;
                                fight.gx2=105;
                                fight.user=0;
                                fight.gy1=165;
                                fight.gy2=165;
                                fight.blast4=0;
                                fight.plane4=0;
                        }
        
                }
        
                else if( (fight.gx2 < (fight.lpx2+50) && fight.gx2 > ((fight.lpx2)-20)) && (fight.gy2 < (fight.lpy2+20) && fight.gy2 > ((fight.lpy2)-20)) && fight.lpy2 < 160 && fight.shotFrame>0 && fight.plane4>0)
                {
                
                        // Right bullet on lane 4. Its explosion is drawn at lpx2 + 20.
                        fight.blast4+=1;
                        if(fight.blast4 == 1)
                        {
                                g.drawImage(fight.ex1,fight.user+(fight.lpx2+20),fight.lpy2,Graphics.TOP|Graphics.LEFT);
                                fight.shoot=0;
                                fight.score+=1;
                                if(fight.sound==0)
                        	{
                                fight.sound1.stop();
                                fight.sound2.stop();
                                fight.sound3.stop();
                                fight.sound2.play(1);
                        	}
                        }
                        else if(fight.blast4 == 2)
                        {
                                g.drawImage(fight.ex2,fight.user+(fight.lpx2+20),fight.lpy2,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.blast4 == 3)
                        {
                                g.drawImage(fight.ex3,fight.user+(fight.lpx2+20),fight.lpy2,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.blast4 == 4)
                        {
                                g.drawImage(fight.ex4,fight.user+(fight.lpx2+20),fight.lpy2,Graphics.TOP|Graphics.LEFT);
                                fight.lane4=0;
                                fight.shoot=0;
                                fight.shotFrame=0;
                                fight.gx1=65;
                                fight.gx2=105;
                                fight.user=0;
                                fight.gy1=165;
                                fight.gy2=165;
                                fight.blast4=0;
                                fight.plane4=0;
                        }
        
                }
        
        
                // gone runs the player explosion. A ram sets it to 1 and this step raises it to 2
                // in the same paint, so exp1 and sound1 come at once, then exp2 on the next paint,
                // then exp2 with exp3, which frees every lane and calls End. A ram test that still
                // holds on a later paint sets gone back to 1 first, so the sequence goes on from 2
                // again.
                if(fight.gone!=0)
                {
                        fight.gone++;
                        if(fight.gone == 2)
                        {        
                                // The first explosion frame is drawn 17 right and 11 below the
                                // player's corner, and the later frames sit higher, up to 40 above
                                // it.
                                g.drawImage(fight.exp1,fight.ux+17,fight.uy+11,Graphics.TOP|Graphics.LEFT);
                                if(fight.sound==0)
                        	{
                                fight.sound1.stop();
                                fight.sound2.stop();
                                fight.sound3.stop();
                                fight.sound1.play(1);
                        	}
                        }
                        else if(fight.gone == 3)
                        {
                                g.drawImage(fight.exp2,fight.ux-2,fight.uy-25,Graphics.TOP|Graphics.LEFT);
                        }
                        else if(fight.gone == 4)
                        {
                                g.drawImage(fight.exp2,fight.ux-2,fight.uy-25,Graphics.TOP|Graphics.LEFT);
                                g.drawImage(fight.exp3,fight.ux+5,fight.uy-40,Graphics.TOP|Graphics.LEFT);
                                fight.lane1 = 0;
                                fight.plane=0;
                                fight.blast1=0;
                                fight.lane2 = 0;
                                fight.plane2=0;
                                fight.blast2=0;
                                fight.lane3 = 0;
                                fight.plane3=0;
                                fight.blast3=0;
                                fight.lane4 = 0;
                                fight.plane4=0;
                                fight.blast4=0;
                                fight.gone = 0;
                                fight.End();
                        }
                }
        
                // The Kills bar is painted last over a black strip 20 pixels high, which hides the
                // top of the background when its bob lifts it to y 16.
                g.setColor(0,0,0);
                g.fillRect(0,0,fight.width,20);
                g.setColor(0xFFFFFF);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                g.drawString("Kills : "+fight.score,fight.width/2,5,Graphics.TOP|Graphics.HCENTER);
                }
                
                /**
                 * Sets the flags that scroll and paint read. LEFT and RIGHT clear each other, so
                 * at most one direction is held. FIRE sets shoot, which paint turns into a
                 * 10-paint shot. A press while a shot is in flight changes nothing, since shoot is
                 * already 1.
                 */
                public void keyPressed(int keyCode)
                {
                        switch (this.getGameAction(keyCode))
                        {
                                
                                case Canvas.LEFT:
                                fight.leftHeld = 1;
                                fight.rightHeld = 0;
								break;
								
                                case Canvas.RIGHT:
                                fight.leftHeld = 0;
                                fight.rightHeld = 1;
								break;
								
                                case Canvas.FIRE:
                                fight.shoot = 1;
								break;
								
								default:
                                // The left soft key leaves the round paused on the menu. State 2
                                // stops the game tick, and game stays 1, so the first item reads
                                // Continue2play and resumes without PlayAgain.
                                if (keyCode == KEY_SOFTKEY1)
                                {
                                         fight.state = 2;                 
                                         fight.display.setCurrent(fight.intro);
                                }
								break;
                        }
                }
                
                /**
                 * Releasing either direction clears both, so no direction is held until the next
                 * press.
                 */
                public void keyReleased(int keyCode)
                {
                        switch (this.getGameAction(keyCode))
                        {
                                case Canvas.LEFT:
                                fight.leftHeld = 0;
                                fight.rightHeld = 0;
								break;
								
                                case Canvas.RIGHT:
                                fight.leftHeld = 0;
                                fight.rightHeld = 0;
								break;
								
								default:
								break;
                        }
                }
                
                /**
                 * Called from the timer on every tick during play. Holding a direction moves the
                 * background and all enemies 5 pixels the opposite way, and user records the same
                 * shift for sprites placed relative to it. paint moves some of the same fields on
                 * the display's thread, so the two are synchronized.
                 */
                public synchronized void scroll()
                {
                        if(fight.leftHeld == 1) //Moves level to create imaginary player movement using key status
                        {
                        // gx1 and gx2 are not shifted here, so scrolling moves enemies relative to
                        // the bullets' hit positions.
                        fight.bgx+=5;
                        fight.user+=5;
                        fight.lpx1+=5;
                        fight.rpx1+=5;
                        fight.lpx2+=5;
                        fight.rpx2+=5;
                                // Wraps bgx to keep it between -176 and 0. Example while moving
                                // left: bgx -1 becomes 4, which wraps to -176.
                                if(fight.bgx >= 0)
                                {
                                        fight.bgx=-176;
                                }
        
                        }
                        else if(fight.rightHeld == 1)
                        {
                        fight.bgx-=5;
                        fight.user-=5;
                        fight.lpx1-=5;
                        fight.rpx1-=5;
                        fight.lpx2-=5;
                        fight.rpx2-=5;
                                // Example while moving right: bgx -175 becomes -180, which wraps
                                // to 0.
                                if(fight.bgx <= -176)
                                {
                                        fight.bgx=0;
                                }
                        }
                        // repaint only queues a paint. paint runs later on the display's thread
                        // and does the frame's game step.
                        repaint();
                }
        }
        /**
         * Loading bar, press-key screen, menu and text screens, all on one canvas chosen by state.
         * scroll handles the keys once per tick and asks for a repaint. paint draws the screen for
         * the current state and, for states 6 and 10, carries out the exit or the switch to the
         * game.
         */
        public static class Intro extends FullCanvas
        {
                private final FlightFight fight;
                public Intro(FlightFight fight) 
                {
                this.fight = fight;
                } 
				public void paint(Graphics g)
				{	          
				// count rises on every paint in every state. Only state 0 uses it, and it goes
				// back to 0 when the bar fills.
				fight.count++;
				
				if(fight.state == 0)
				{								
									g.drawImage(fight.intr,0,0,Graphics.TOP|Graphics.LEFT);
									fight.sub++;
									g.setColor(0xFF0000);
									g.fillRect(39,162,105,8);
									g.setColor(0x000000);
									// The black fill grows 5 pixels per paint over the 105-pixel
									// red bar. At count 10 it is 50 pixels wide, and it reaches
									// 105 at count 21, the paint that moves on to state 1.
									g.fillRect(39,162,fight.count*5,8);
									fight.sub=0;
									if(fight.count > 20) //loading bar done, show the press-key screen
									{
											fight.state = 1;
											fight.count = 0;
											fight.sub=0;
											// Plays without checking the sound setting.
											fight.sound4.play(2);
									}
				}
				else if(fight.state == 1)
				{
									g.drawImage(fight.intr,0,0,Graphics.TOP|Graphics.LEFT);
									g.setColor(0x000000);
									g.fillRect(39,162,105,8);
									g.setColor(0xFFFFFF);
									fight.introcnt++;
											// introcnt runs from 1 to 11 and wraps to 0. The
											// joystick image is skipped when it is 5 or 10, so it
											// blinks.
											if(fight.introcnt%5 != 0)
											{
											g.drawImage(fight.joy,40,162,Graphics.TOP|Graphics.LEFT);
											}
											if(fight.introcnt > 10)
											{
											fight.introcnt = 0;
											}
											// sub is set to 5 only on the press-key screen.
											// scroll uses it to know that FIRE should open the
											// menu.
											fight.sub=5;
				}
				else if(fight.state == 2)
				{
									g.drawImage(fight.menu,0,0,Graphics.TOP|Graphics.LEFT);
									g.setColor(0xFFCC00);
									// The highlight box sits at selecty, just above each label.
									// Menu lines are 15 pixels apart, starting at y 85 for item 1.
									g.fillRect(fight.selectx,fight.selecty,145,14);
									g.setColor(0);
									g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
									// The first item reads Continue2play while a round is in
									// progress (game 1), otherwise Play Again after a game over,
									// or Start2play before the first round.
									if(fight.gameend == 1)
									{
									if(fight.game == 1) g.drawString("Continue2play",40,85,Graphics.TOP|Graphics.LEFT);
									else g.drawString("Play Again",40,85,Graphics.TOP|Graphics.LEFT);
									}
									if(fight.gameend != 1)
									{
									if(fight.game == 1) g.drawString("Continue2play",40,85,Graphics.TOP|Graphics.LEFT);
									else g.drawString("Start2play",40,85,Graphics.TOP|Graphics.LEFT);
									}
									g.drawString("Game2play",40,100,Graphics.TOP|Graphics.LEFT);
									g.drawString("How2play",40,115,Graphics.TOP|Graphics.LEFT);
									if(fight.sound==0) g.drawString("Sound(on)",40,130,Graphics.TOP|Graphics.LEFT);
									else g.drawString("Sound(off)",40,130,Graphics.TOP|Graphics.LEFT);	
									g.drawString("Top Score",40,145,Graphics.TOP|Graphics.LEFT);
									g.drawString("Exit",40,160,Graphics.TOP|Graphics.LEFT);
				}
				else if(fight.state == 3)
				{
									g.drawImage(fight.menu,0,0,Graphics.TOP|Graphics.LEFT);
									g.setColor(0);
									g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
									// Titles are centred on the canvas width, and body lines start
									// at x 5. FIRE on the same menu item returns to the menu.
									g.drawString("Game2play ",this.getWidth()/2,40,Graphics.TOP|Graphics.HCENTER);
									g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
									g.drawString("It\u2019s aerial mayhem!!! Enemy ",5,60,Graphics.TOP|Graphics.LEFT);
									g.drawString("fighter-planes attack your air",5,75,Graphics.TOP|Graphics.LEFT);
									g.drawString("base and you alone can save the",5,90,Graphics.TOP|Graphics.LEFT);
									g.drawString("day, so dodge & fire your way",5,105,Graphics.TOP|Graphics.LEFT);
									g.drawString("through deadly enemy attack.",5,120,Graphics.TOP|Graphics.LEFT);
									g.drawString("All the best mate!",5,135,Graphics.TOP|Graphics.LEFT);
				}
				else if(fight.state == 4)
				{
									g.drawImage(fight.menu,0,0,Graphics.TOP|Graphics.LEFT);
									g.setColor(0);
									g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
									g.drawString("How2play",this.getWidth()/2,40,Graphics.TOP|Graphics.HCENTER);
									g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
									g.drawString("Move Left: LEFT or 4",5,60,Graphics.TOP|Graphics.LEFT);
									g.drawString("Move Right: RIGHT or 6",5,75,Graphics.TOP|Graphics.LEFT);
									g.drawString("Shoot: FIRE or 5",5,90,Graphics.TOP|Graphics.LEFT);
				}       
				else if(fight.state == 5)
				{
									g.drawImage(fight.menu,0,0,Graphics.TOP|Graphics.LEFT);
									g.setColor(0);
									g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
									g.drawString("Top Score",this.getWidth()/2,40,Graphics.TOP|Graphics.HCENTER);
									g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
									g.drawString("You shot down:",this.getWidth()/2,75,Graphics.TOP|Graphics.HCENTER);
									// Reads the store on each paint, and shows 0 when no score is
									// stored.
									g.drawString(fight.HighScoreDisplayDB()+" Points",this.getWidth()/2,100,Graphics.TOP|Graphics.HCENTER);
				}        
				else if(fight.state == 6)
				{
									// Exit runs from paint: the timer is cancelled first, then the
									// application reports itself destroyed.
									fight.destroyApp(false);
									fight.notifyDestroyed();
				}
				else if(fight.state == 10)
				{
									// Only a round that ended through Gameover is reset. A round
									// left with the soft key keeps gameend 0 and resumes as it
									// was.
									if(fight.gameend==1){
										fight.PlayAgain();
										fight.gameend=0;
									}
									// state stays 10, so from the next tick the timer calls
									// GameCanvas.scroll instead.
									fight.display.setCurrent(fight.gameCanvas);
				}
            }
                /**
                 * Runs on the timer thread once per tick. It moves the menu highlight, acts on at
                 * most one FIRE action through the else-if chain, then repaints. Each FIRE branch
                 * clears fire except Exit, which leaves state 6 for paint to act on.
                 */
                public void scroll()
                {
                       
                        // The highlight moves 15 pixels per item and stops at items 1 and 6, so
                        // selecty stays between 83 and 158.
                        if(fight.up == 1 && fight.state == 2 && fight.selectno>1)
                        {
                                fight.selectno--;
                                fight.selecty-=15;
                        }
                        if(fight.down == 1 && fight.state == 2 && fight.selectno<6)
                        {
                                fight.selectno++;
                                fight.selecty+=15;
                        }                              
                        // Each UP or DOWN press is used up on this tick, also when the first or
                        // last item stops it or it was made off the menu.
                        fight.up = 0;
                        fight.down = 0;
                        // A FIRE pressed during loading stays set, because no branch matches state
                        // 0. It then opens the menu as soon as the press-key screen has been
                        // painted once.
                        if(fight.fire == 1 && fight.sub == 5)
                        {
                                fight.state = 2;
                                fight.sub = 0;
                                fight.fire = 0;
                        }  
						else if(fight.fire == 1 && fight.state == 2 && fight.selectno == 1)
						{
							// Play: state 10 makes the next intro paint switch to the game canvas.
							fight.state = 10;
							fight.fire = 0;	
						}          
                        else if(fight.fire == 1 && fight.state == 2 && fight.selectno == 2)
                        {
                                fight.state = 3;
                                fight.fire = 0;
                        }
                        else if(fight.fire == 1 && fight.state == 3 && fight.selectno == 2)
                        {
                                // selectno cannot change outside the menu, so on a text screen it
                                // still holds the item that opened it. That is how FIRE there
                                // finds its way back to state 2.
                                fight.state = 2;
                                fight.fire = 0;
                        }
                        else if(fight.fire == 1 && fight.state == 2 && fight.selectno == 3)
                        {
                                fight.state = 4;
                                fight.fire = 0;
                        }
                        else if(fight.fire == 1 && fight.state == 4 && fight.selectno == 3)
                        {
                                fight.state = 2;
                                fight.fire = 0;
                        }
                        else if(fight.fire == 1 && fight.state == 2 && fight.selectno == 4 && fight.sound == 0)
                        {
                                // Toggles between 0 (on) and 1 (off). The menu label changes on
                                // the repaint below.
                                fight.sound = 1;
                                fight.fire = 0;	
                        }
                        else if(fight.fire == 1 && fight.state == 2 && fight.selectno == 4 && fight.sound == 1)
                        {
                                fight.sound = 0;
                                fight.fire = 0;
                        }
                        else if(fight.fire == 1 && fight.state == 2 && fight.selectno == 5)
                        {
                                fight.state = 5;
                                fight.fire = 0;
                        }
                        else if(fight.fire == 1 && fight.state == 5 && fight.selectno == 5)
                        {
                                fight.state = 2;
                                fight.fire = 0;
                        }
                        else if(fight.fire == 1 && fight.state == 2 && fight.selectno == 6)
                        {
                                // fire is left at 1 here, and Intro.paint sees state 6 on the
                                // repaint and exits.
                                fight.state =6;
                        }
                       
                       
                repaint();
                }
                /**
                 * Records one press per flag until scroll uses it. A second press of the same key
                 * before the next tick is dropped, since the flag is already 1. The left soft key
                 * counts as FIRE.
                 */
                public void keyPressed(int keyCode)
                {
						switch (this.getGameAction(keyCode))
                        {
                                case Canvas.UP:
                                if(fight.up==0)
                                {
                                        fight.up=1; 
                                }  
								break;
								
                                case Canvas.DOWN:
                                if(fight.down==0)
                                {
                                        fight.down=1; 
                                } 
								break;
								
                                case Canvas.FIRE:
                                if(fight.fire==0)
                                {
                                        fight.fire=1; 
                                }
								break;
								
                                default:
                                if (keyCode == KEY_SOFTKEY1)
                                {
                                         if(fight.fire==0)
											{
												fight.fire = 1;
											}                      
                                }
								break;
                        }
                }
     	}
 }
