/*
 * Runs the whole game on one canvas. A thread started on first show registers the assets, then
 * loops, passing each key flag to the matching target widget of the stage. Each pass also drains a
 * queue of numbered events, repeats held direction keys, ticks and draws the stage, and sleeps so
 * a pass takes at least 50 ms. Platform callbacks and screens reach the loop by posting
 * TaggedValue events into the shared static queue. Each screen switch resets the stage, drops
 * every cached image, sprite and animation, and adds one new screen. A 4 by 5 grid of FrameData
 * items holds level progress; its current column, the language and the music setting go to one
 * record store.
 */
package unnamed;

import de.softgames.en.fishstory.FishStory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

public final class FarmCanvas extends GameCanvas implements Runnable {
    // Selected language, persisted with the progress
    public static byte language = 0;
        
    /**
     * Indices into imageEntries returned by addImage; three unnamed images are registered first,
     * so growing0Index is 3 and the others follow in call order, ending with house4Index at 22.
     */
    public static short growing0Index;
    public static short growing1Index;   
    public static short growing2Index;    
    public static short growing3Index;  
    public static short growing4Index; 
    
    public static short animal0Index;
    public static short animal1Index;   
    public static short animal2Index;    
    public static short animal3Index;    
    public static short animal4Index;
    
    public static short power0Index;
    public static short power1Index;   
    public static short power2Index;    
    public static short power3Index;   
    public static short power4Index;   
         
    public static short house0Index;
    public static short house1Index;   
    public static short house2Index;         
    public static short house3Index;
    public static short house4Index;   
    
    /**
     * Indices into spriteEntries, a separate registry whose entries each point at an image
     * registered just before them, so these numbers do not match the image indices.
     */
    public static short fontSprite;
    public static short font2Sprite;
    public static short menuIconHlIndex;    
    public static short menuIconsSprite;    
    public static short softkeysSprite;
    public static short borderSprite;
    public static short scrollButtonsSprite;
    public static short avatarSprite;
    public static short timebarSprite;
    public static short miniOrbsSprite;
    public static short miniOrbFontSprite;
    public static short cursorArrowsSprite;
    public static short explosionSprite;
        
    /**
     * Also spriteEntries indices, made through addIcon, so each wraps its whole image as one
     * frame.
     */
    public static short softGamesLogoIndex;
    public static short softGamesDeIndex;
    public static short mobileForceIndex;
    public static short splashCowHeadIndex;
    public static short splashCowBodyIndex;
    public static short splashTitleIndex;
    public static short splashGrassIndex;
    public static short bgTileIndex;
    public static short farmIndex;
    public static short farmGrassIndex;
    public static short farmHillsIndex;
    public static short townIndex;
    public static short townShop0Index;
    public static short townShop1Index;
    public static short townShop2Index;
    public static short townShop3Index;
    public static short padlockIndex; 
    public static short soldIndex;
    public static short hourglassIndex;
    public static short matchEffectSprite;  
    public static short orbsSprite;
    public static short boardBgTileIndex;   
    public static short hudBgTileIndex;

    /**
     * Start at 0 and 1 and are reassigned to the same values by addAnim, because the two font
     * animations are the first animEntries.
     */
    public static short fontAnimIndex = 0;
    public static short font2AnimIndex = 1;    
    
    // Timer-related state
    public long frameStartTime;
    /**
     * frameDuration is the time one loop pass took; the loop sleeps for 50 ms minus it when it is
     * smaller.
     */
    public long frameEndTime;
    public long frameDuration;

    // Main-loop helpers
    public static FishStory midlet;
    /**
     * Created and started only on the first showNotify; later shows post a resume event instead.
     */
    public Thread gameThread;
    /**
     * Checked once per loop pass, so a request takes effect after the current frame; if
     * initResources sets it, no frame runs at all.
     */
    public boolean exitRequested;
    /**
     * Shared between platform callback threads and the game thread; every access in this class is
     * synchronized on the vector itself.
     */
    public static Vector eventQueue;
    /**
     * Changed only by events 47 and 48 on the game thread; while true the stage is still drawn but
     * not ticked.
     */
    public boolean paused = false;

    // MIDP screen-geometry descriptors
    public static byte orientation;
    public static int  screenWidth;
    public static int  screenHeight;
    /**
     * Integer halves of the screen size, so a width of 175 gives a centerX of 87.
     */
    public static int  centerX;
    public static int  centerY;

    // Dimension scaling hook; returns the value unchanged
    public static int identity(int value) {
        return value;
    }


    /**
     * One-shot flags set by keyPressed, by events 2 to 8 and by key repeat; the next loop pass
     * passes each one to its stage target and then clears it.
     */
    public boolean leftPressed;
    public boolean rightPressed;
    public boolean upPressed;
    public boolean downPressed;
    public boolean firePressed;
    public boolean softLeftPressed;
    public boolean softRightPressed;
    
    /**
     * Held flags and counters drive auto-repeat: a press sets the counter to -5, each pass adds
     * one, and at 3 the pressed flag is set again and the counter goes back to 0.
     */
    public boolean upHeld;
    public boolean downHeld;
    public boolean leftHeld;
    public boolean rightHeld;
    public int upRepeat;
    public int downRepeat;
    public int leftRepeat;
    public int rightRepeat;
    
    // Shared Random instance
    public static Random random;
    
    // Canvas-backed Graphics target
    public Graphics graphics;

    // Active Widget Layout
    public static WidgetManager stage;
    
    // Asset registries
    public static Vector imageEntries;
    public static Vector spriteEntries;
    public static Vector animEntries;
    public static Hashtable entryCache;

    // Audio subsystem
    public static SoundBank soundBank;

    // Persistent data store
    public static boolean savedFlag;
    /**
     * Set by event 26 and by loadProgress, and kept in step with soundBank.disabled in both
     * places.
     */
    public static boolean musicEnabled;
    /**
     * Four rows of five items; the column index is the level, and each item's flags hold 0, 1 or 2
     * as set by updateMenuStates, tryAdvance and the progress record.
     */
    public static FrameData[][] menuItems;
    
    public static FrameData selectedItem;
    /**
     * Level from 0 to 4, used as the column into menuItems; tryAdvance raises it and event 36 sets
     * it back to 0.
     */
    public static byte currentLevel;
    public static byte spareByte;
    
    /**
     * Set by tryAdvance once the row 2 item of level 4 is completed; cleared by event 36.
     */
    public static boolean levelComplete;

    
    /**
     * Set together by event 36 and cleared together by event 42.
     */
    public static boolean inputLocked;
    public static boolean touchLocked;
    public static boolean commandLocked;
    public static boolean[] buttonLocks = new boolean[4];
    
    
    public static boolean finished;

    /**
     * The queue is created here rather than in run because hideNotify, showNotify and sizeChanged
     * can post before the game thread starts; super(false) keeps key events going to keyPressed
     * and keyReleased.
     */
    public FarmCanvas(FishStory m) {
        super(false);
        
        midlet = m;

        eventQueue = new Vector(10, 10);

        entryCache = new Hashtable(10);
                
        setFullScreenMode(true);

        exitRequested = false;
    }

    /**
     * Registers every asset without loading it, builds the sound bank, runs the distribution
     * check, reads the screen size, and creates the stage, the random generator and the progress
     * grid. run calls this before anything else, so every registry exists before the first event
     * is handled.
     */
    private void initResources() {
        imageEntries = new Vector(100, 50);
        spriteEntries = new Vector(100, 50);
        animEntries = new Vector(2, 1);

        // These take indices 0 to 2 and get no named field.
        addImage("game1.png");
        addImage("game2.png"); 
        addImage("game3.png");
        
        growing0Index = addImage("growing_0.png");
        growing1Index = addImage("growing_1.png"); 
        growing2Index = addImage("growing_2.png");
        growing3Index = addImage("growing_3.png");
        growing4Index = addImage("growing_4.png");
        
        animal0Index = addImage("animals_0.png");
        animal1Index = addImage("animals_1.png"); 
        animal2Index = addImage("animals_2.png");
        animal3Index = addImage("animals_3.png");
        animal4Index = addImage("animals_4.png");
        
        power0Index = addImage("power_0.png");
        power1Index = addImage("power_1.png"); 
        power2Index = addImage("power_2.png");
        power3Index = addImage("power_3.png");
        power4Index = addImage("power_4.png");
        
        house0Index = addImage("house_0.png");
        house1Index = addImage("house_1.png"); 
        house2Index = addImage("house_2.png");
        house3Index = addImage("house_3.png");
        house4Index = addImage("house_4.png");
        
        // The two numbers reach the Sprite(Image, int, int) constructor as frame width and height
        // when the sprite is first built, so font.png is cut into 7 by 11 frames.
        fontSprite = addSprite(addImage("font.png"), identity(7), identity(11));
        font2Sprite = addSprite(addImage("font2.png"), identity(7), identity(11));
        softkeysSprite = addSprite(addImage("softkeys.png"), identity(18), identity(18));
        menuIconsSprite = addSprite(addImage("menu_icons.png"), identity(22), identity(22));
        borderSprite = addSprite(addImage("border.png"), identity(7), identity(7));
        scrollButtonsSprite = addSprite(addImage("scroll_buttons.png"), identity(18), identity(18));
        avatarSprite = addSprite(addImage("avatar.png"), identity(24), identity(26)); 
        timebarSprite = addSprite(addImage("timebar.png"), identity(8), identity(8));
        miniOrbsSprite = addSprite(addImage("miniorbs.png"), identity(14), identity(14));
        miniOrbFontSprite = addSprite(addImage("miniorb_font.png"), identity(7), identity(8));
        cursorArrowsSprite = addSprite(addImage("cursor_arrows.png"), identity(4), identity(8));
        explosionSprite = addSprite(addImage("explosion.png"), identity(22), identity(22));
        matchEffectSprite = addSprite(addImage("match_effect.png"), identity(16), identity(16));
        orbsSprite = addSprite(addImage("orbs.png"), identity(16), identity(16)); 
        
        // addIcon stores zero sizes, which getSprite turns into one frame covering the whole
        // image. Icons without a stored index still take a slot, so adding or removing one shifts
        // every later index.
        softGamesLogoIndex = addIcon(addImage("softgameslogo.png"));
        softGamesDeIndex = addIcon(addImage("softgamesde.png"));
        mobileForceIndex = addIcon(addImage("mobileforce.png"));
        splashCowHeadIndex = addIcon(addImage("splash_cow_head.png"));
        splashCowBodyIndex = addIcon(addImage("splash_cow_body.png"));
        addIcon(addImage("splash_fence_board.png"));
        addIcon(addImage("splash_fence_pillar.png"));
        addIcon(addImage("splash_fence_pillar2.png"));        
        
        addIcon(addImage("splash_girl.png"));
        addIcon(addImage("splash_boy.png"));
        addIcon(addImage("splash_ostrich.png"));
        addIcon(addImage("splash_pig.png"));
        
        splashTitleIndex = addIcon(addImage("splash_title.png"));
        addIcon(addImage("splash_hill.png"));
        splashGrassIndex = addIcon(addImage("splash_grass.png"));
        addIcon(addImage("splash_house.png"));
        addIcon(addImage("splash_windmill.png"));
        menuIconHlIndex    = addIcon(addImage("menu_icon_hl.png"));        
        
        bgTileIndex    = addIcon(addImage("bg_tile.png"));
        boardBgTileIndex = addIcon(addImage("board_bg_tile.png"));    
        hudBgTileIndex = addIcon(addImage("hud_bg_tile.png"));
        farmIndex    = addIcon(addImage("farm.png"));
        farmGrassIndex    = addIcon(addImage("farm_grass.png"));
        farmHillsIndex = addIcon(addImage("farm_hills.png"));
        townIndex = addIcon(addImage("town.png"));
        townShop0Index = addIcon(addImage("town_shop_0.png"));
        townShop1Index = addIcon(addImage("town_shop_1.png"));
        townShop2Index = addIcon(addImage("town_shop_2.png"));
        townShop3Index = addIcon(addImage("town_shop_3.png"));        
        padlockIndex = addIcon(addImage("padlock.png"));        
        soldIndex = addIcon(addImage("sold.png"));
        hourglassIndex = addIcon(addImage("hourglass.png"));
                                
        // Must follow the sprite registrations because each animation entry stores a sprite index.
        fontAnimIndex       = addAnim(fontSprite);
        font2AnimIndex      = addAnim(font2Sprite);
        
        // Track 0 is the one the screen-switch and music events start and test with isPlaying;
        // tracks 1 and 2 are not referenced elsewhere in this class.
        soundBank = new SoundBank(3);
        soundBank.addTrack(0, "/music.mid", -1, -1L);
        soundBank.addTrack(1, "/match3.mid", 1, -1L);
        soundBank.addTrack(2, "/match4.mid", 1, -1L);
        
        // Distribution check against the application property and the manifest
        try {
            // The property name is built from bytes. If the application property is absent,
            // exitRequested is already true when run reaches its loop, so no frame runs and the
            // midlet is destroyed at once; any exception here is swallowed.
            String k = new String(new byte[] { 103, 109, 103, 45, 101, 110, 97, 98, 108, 101, 100 });
            String gK = null;

            if ((gK = midlet.getAppProperty(k)) == null) {
                exitRequested = true;
            } else {
                gK.toLowerCase().equals("true");
                // When the property is present, the manifest is also scanned for the same name,
                // and finding it requests exit too.
                scanManifest(k);
            }
        } catch (Exception ex) {}
        
        // Initial geometry; event 46 recomputes the same values when the size changes.
        screenWidth = getWidth();
        screenHeight = getHeight();
        
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        // Example: 240 by 320 gives 0, while 320 by 240 gives 1.
        orientation = screenHeight >= screenWidth ? (byte) 0 : (byte) 1;
        
        stage = new WidgetManager();
        stage.setClip(0, 0, screenWidth, screenHeight);
        
        random = new Random();   
        
        // Row 0 uses the growing images, row 1 the animal images, row 2 the house images and row 3
        // the power images. Each item gets the same image index twice, a distinct short from 53 to
        // 72, the constant 2, and two values passed through identity.
        menuItems = new FrameData[4][5];
        menuItems[0][0] = new FrameData(growing0Index, growing0Index, (short)53,  2,   identity(25), -identity(1));
        menuItems[0][1] = new FrameData(growing1Index, growing1Index, (short)54, 2, identity(25), -identity(2));
        menuItems[0][2] = new FrameData(growing2Index, growing2Index, (short)55, 2,   identity(24), -identity(11));
        menuItems[0][3] = new FrameData(growing3Index, growing3Index, (short)56, 2, identity(25), -identity(4));
        menuItems[0][4] = new FrameData(growing4Index, growing4Index, (short)57,  2,   identity(25), -identity(5));
        
        menuItems[1][0] = new FrameData(animal0Index, animal0Index, (short)63,   2,   identity(15),  identity(30));
        menuItems[1][1] = new FrameData(animal1Index, animal1Index, (short)64,  2, identity(15),  identity(19));
        menuItems[1][2] = new FrameData(animal2Index, animal2Index, (short)65,   2,   identity(15),  identity(21));
        menuItems[1][3] = new FrameData(animal3Index, animal3Index, (short)66,   2,   identity(15),  identity(23));
        menuItems[1][4] = new FrameData(animal4Index, animal4Index, (short)67,   2,   identity(14),  identity(20));

        menuItems[2][0] = new FrameData(house0Index, house0Index, (short)58,    2,  identity(1),   identity(40));
        menuItems[2][1] = new FrameData(house1Index, house1Index, (short)59,    2,  identity(0),  identity(65));
        menuItems[2][2] = new FrameData(house2Index, house2Index, (short)60,    2,  identity(1),   identity(38));
        menuItems[2][3] = new FrameData(house3Index, house3Index, (short)61,    2,  identity(1),   identity(38));
        menuItems[2][4] = new FrameData(house4Index, house4Index, (short)62,    2,  identity(1),   identity(31));
        
        menuItems[3][0] = new FrameData(power0Index, power0Index, (short)68,    2, identity(95), identity(10));
        menuItems[3][1] = new FrameData(power1Index, power1Index, (short)69,    2, identity(94), identity(10));
        menuItems[3][2] = new FrameData(power2Index, power2Index, (short)70,    2, identity(93), -identity(17));
        menuItems[3][3] = new FrameData(power3Index, power3Index, (short)71,    2, identity(93), identity(5));
        menuItems[3][4] = new FrameData(power4Index, power4Index, (short)72,    2, identity(93), identity(2));        
        
        // Sets the level 0 pattern: column 0 is active in rows 0, 1 and 3 and every other item is
        // locked. loadProgress overwrites this when a save can be read.
        updateMenuStates(0);
    }

    /**
     * Reads a resource named by a byte array one byte at a time until EOFException, then turns the
     * bytes into text with the platform default encoding. A missing resource makes the first read
     * fail; the exception is swallowed and the empty text never holds the key, so no exit is
     * requested.
     */
    private void scanManifest(String k) {
        InputStream _in = null;
        ByteArrayOutputStream temp = new ByteArrayOutputStream(500);

        try {
            _in = getClass().getResourceAsStream(
                    new String(new byte[] { 47, 77, 69, 84, 65, 45, 73, 78, 70, 47, 77, 65, 78, 73,
                                70, 69, 83, 84, 46, 77, 70 }));

            DataInputStream dis = new DataInputStream(_in);

            while (true)
                temp.write(dis.readByte());
        } catch (EOFException eof) {
        } catch (Exception ex) {
        } finally {
            if (_in != null) {
                try {
                    _in.close();
                } catch (Exception close) {
                }
            }
        }

        String manifest = temp.toString();

        if (manifest.indexOf(k) >= 0) {
            exitRequested = true;
        }

    }

    /**
     * Posts rather than pausing directly because the platform calls this on its own thread; the
     * game thread applies the pause when it drains the queue.
     */
    public final void hideNotify()
    {
        super.hideNotify();
        
        postPause();
    }

    /**
     * The first show starts the game thread, so initResources only runs once the canvas has been
     * shown; later shows just post a resume.
     */
    public final void showNotify()
    {
        super.showNotify();
        
        if (gameThread == null)
        {
            gameThread = new Thread(this);
            gameThread.start();
        }
        else
        {
            postResume();
        }
    }

    /**
     * Static so screens can post it too; event 47 does nothing when already paused, and event 48
     * does nothing when not paused.
     */
    public static void postPause()
    {
        postMessage(new TaggedValue((short) 47));
    }

    public static void postResume()
    {
        postMessage(new TaggedValue((short) 48));
    }

    /**
     * The new size travels as an int[] payload that event 46 reads back.
     */
    public final void sizeChanged(int newWidth, int newHeight)
    {
        postMessage(new TaggedValue((short) 46, new int[] { newWidth, newHeight }));
    }

    /**
     * Null messages are dropped. The lock is the one the loop holds while draining, so posts from
     * callback threads wait for the drain to end. Posts made by handlers on the game thread
     * re-enter the lock and join the same drain.
     */
    public static void postMessage(TaggedValue msg)
    {
        synchronized (eventQueue)
        {
            if (msg != null)
            {                
                eventQueue.addElement(msg);
            }
        }
    }



    private void clearScreen() {
        fillBlack(screenWidth, screenHeight);        
    }

    /**
     * Fills and flushes at once, outside the stage's dirty tracking; setColor ignores the top byte
     * of 0xFF000000, so this is plain black.
     */
    private void fillBlack(int w, int h) {
        graphics.setColor(0xFF000000);
        graphics.setClip(0, 0, w, h);
        graphics.fillRect(0, 0, w, h);

        flushGraphics();        
    }

    /**
     * Builds resources first, then queues events 0 and 49. Event 0 clears the screen; event 49
     * adds a LoadingScreen given event 50. The handler for 50 adds one given event 51, and the
     * handler for 51 loads progress and queues 20 or 25.
     */
    public final void run()
    {
        initResources();        
        
        graphics = getGraphics();
        
        clearScreen();
        
        postMessage(new TaggedValue((short) 0));
        postMessage(new TaggedValue((short) 49));
        
        while (!exitRequested)
        {              

            // Each pass dispatches one-shot key flags, matches the pause state to visibility,
            // drains the queue, applies key repeat, ticks unless paused, renders, flushes when
            // dirty, then sleeps to fill 50 ms, so there are at most about 20 passes a second.
            frameStartTime = System.currentTimeMillis();

            // The flag is cleared even when there is no target widget, so such a press is dropped
            // rather than kept for a later screen.
            if (firePressed)
            {
                Widget w = stage.fireTarget;
                if (w != null)
                    w.onFireKey();
                firePressed = false;
            }
            if (softLeftPressed)
            {
                Widget w = stage.leftSoftTarget;
                if (w != null)
                    w.onLeftSoftKey();
                softLeftPressed = false;
            }
            if (softRightPressed)
            {
                Widget w = stage.rightSoftTarget;
                if (w != null)
                    w.onRightSoftKey();
                softRightPressed = false;
            }
            if (upPressed)
            {
                Widget w = stage.upTarget;
                if (w != null)
                    w.onUpKey();
                upPressed = false;
            }
            if (downPressed)
            {
                Widget w = stage.downTarget;
                if (w != null)
                    w.onDownKey();
                downPressed = false;
            }
            if (leftPressed)
            {
                Widget w = stage.leftTarget;
                if (w != null)
                    w.onLeftKey();
                leftPressed = false;
            }
            if (rightPressed)
            {
                Widget w = stage.rightTarget;
                if (w != null)
                    w.onRightKey();
                rightPressed = false;
            }
            // Visibility is polled every pass on top of the notify callbacks; the posted event is
            // handled in the drain just below, in the same pass.
            if (isShown())
            {
                if (paused)
                    postResume();
            }
            else
            {
                if (!paused)
                    postPause();
            }

            // Event codes are posted by the input handlers and the screens
            synchronized (eventQueue) {
                while (!eventQueue.isEmpty()){
                    TaggedValue e = (TaggedValue) eventQueue.elementAt(0);
              
                    switch (e.value) {
                        case 0:
                            clearScreen();
                            break;
                        // Events 2 to 8 set the same flags as keyPressed, and 10 to 13 clear held
                        // flags like keyReleased, for code that posts key input instead of calling
                        // the callbacks.
                        case 2:
                            firePressed = true;
                            break;
                        case 3:
                            upPressed = true;
                            upHeld = true;
                            upRepeat = -5;
                            break;
                        case 4:                            
                            downPressed = true;
                            downHeld = true;
                            downRepeat = -5;
                            break;
                        case 5:                            
                            leftPressed = true;
                            leftHeld = true;
                            leftRepeat = -5;
                            break;
                        case 6:                            
                            rightPressed = true;
                            rightHeld = true;
                            rightRepeat = -5;
                            break;
                        case 7:
                            softLeftPressed = true;
                            break;
                        case 8:
                            softRightPressed = true;
                            break;
                        case 10: 
                            upHeld = false;
                            break;
                        case 11: 
                            downHeld = false;
                            break;
                        case 12: 
                            leftHeld = false;
                            break;
                        case 13: 
                            rightHeld = false;
                            break;
                            
                        // Pointer events carry an Integer[] of x and y. A press is passed to
                        // stage.findTarget, a drag (17) is ignored, and a release goes to
                        // stage.pointerReleased.
                        case 16: {
                            Integer[] off = (Integer[]) e.payload;
                            int px = off[0].intValue();
                            int py = off[1].intValue();

                            stage.findTarget(px, py);
                            break;
                        }
                        case 17:
                            break;
                        case 18: {
                            Integer[] off = (Integer[]) e.payload;
                            int px = off[0].intValue();
                            int py = off[1].intValue();

                            stage.pointerReleased(px, py);
                            break;
                        }
                        // Pausing also clears all input, so a key that was held when the app was
                        // hidden does not keep repeating after resume.
                        case 47:
                            if (!paused)
                            {
                                paused = true;

                                stage.pauseAll();
                                soundBank.pauseAll();                                
                                resetInputFlags();
                            }
                            break;
                        // Resume leaves input alone and restarts the stage and the sound bank.
                        case 48:
                            if (paused)
                            {
                                paused = false;

                                stage.resumeAll();
                                soundBank.resumeAll();                                
                            }
                            break;
                        // Each screen switch follows the same steps: reset the stage, drop all
                        // cached images, sprites and animations, clear input, add the new screen
                        // and update the stage. The new screen reloads whatever it draws on first
                        // use.
                        case 20:
                            stage.reset();
                            clearCaches();
                            resetInputFlags();

                            stage.add(new ChoiceScreen());
                            stage.updateAll();
                            break;
                        case 25:
                            stage.reset();
                            clearCaches();
                            resetInputFlags();

                            stage.add(new MenuScreen2());
                            stage.updateAll();
                            break;

                        case 51:
                            // Loading finished: branch on whether saved progress exists
                            if (!loadProgress())
                                postMessage(new TaggedValue((short) 20));                            
                            else
                                postMessage(new TaggedValue((short) 25));                            
                            
                            // Event 20 shows ChoiceScreen and event 25 shows MenuScreen2; both are
                            // queued, so they run later in this same drain.
                            break;
                            
                        case 22:
                            // Go to main menu screen
                            stage.reset();
                            clearCaches();
                            resetInputFlags();
                            
                            stage.add(new MenuScreen());
                            stage.updateAll();
                            
                            selectedItem = null;
                            
                            // Track 0 is restarted only when it is not already playing, so moving
                            // between menu, farm and board keeps it going; any other track is
                            // stopped first.
                            if(!soundBank.isPlaying(0))
                            {
                                soundBank.stopAll();
                                soundBank.play(0);
                            }
                            break;
                            
                        case 39:
                            // Go to farm screen
                            stage.reset();
                            clearCaches();
                            resetInputFlags();
                            
                            if(!soundBank.isPlaying(0))
                            {
                                soundBank.stopAll();
                                soundBank.play(0);
                            }                            
                            
                            // Saving before the farm screen is built puts the current level and
                            // its item flags on record each time the farm or the board is entered.
                            saveProgress();
                            stage.add(new FarmScreen());
                            stage.updateAll();      
                            break;                            
                        case 23:
                            stage.reset();
                            clearCaches();
                            resetInputFlags();
                            
                            stage.add(new OptionsScreen());
                            stage.updateAll();
                            break;
                        case 32:
                            stage.reset();
                            clearCaches();
                            resetInputFlags();
                            
                            stage.add(new GameScreen());
                            stage.updateAll();
                            break;                            
                        case 34:
                            stage.reset();
                            clearCaches();
                            resetInputFlags();
                            
                            stage.add(new AboutScreen());
                            stage.updateAll();
                            break;                            
                        case 35:
                            stage.reset();
                            clearCaches();
                            resetInputFlags();

                            stage.add(new OrientationScreen());
                            stage.updateAll();
                            break;                            
                        case 37:
                            stage.reset();
                            clearCaches();
                            resetInputFlags();

                            stage.add(new TownScreen());
                            stage.updateAll();
                            break;                            
                        case 38:
                            stage.reset();
                            clearCaches();
                            resetInputFlags();
                            
                            if(!soundBank.isPlaying(0))
                            {
                                soundBank.stopAll();
                                soundBank.play(0);
                            }

                            saveProgress();
                            stage.add(new BoardScreen());
                            stage.updateAll();
                            break;
                        case 27: {
                            stage.reset();
                            clearCaches();
                            resetInputFlags();

                            // The delayed screen is given event 22, the main menu event.
                            DelayedScreen s = new DelayedScreen(new TaggedValue((short) 22));                            
                            stage.add(s);
                            
                            stage.updateAll();
                            break;                            
                        }
                        case 40:
                            stage.reset();
                            clearCaches();
                            resetInputFlags();
                            
                            stage.add(new ResultScreen2());
                            stage.updateAll();
                            break;
                        case 45:
                            stage.reset();
                            clearCaches();
                            resetInputFlags();
                            
                            stage.add(new ListScreen());
                            stage.updateAll();
                            break;    
                        case 49: {
                            stage.reset();
                            clearCaches();
                            resetInputFlags();

                            // The two loading stages are tagged 0 and 1 and carry events 50 and 51
                            // respectively.
                            LoadingScreen lS = new LoadingScreen((byte) 0, new TaggedValue((short) 50));
                            stage.add(lS);                            
                            stage.updateAll();
                            break;   
                        }
                        case 50: {
                            stage.reset();
                            clearCaches();
                            resetInputFlags();

                            LoadingScreen lS = new LoadingScreen((byte) 1, new TaggedValue((short) 51));
                            stage.add(lS);                            
                            stage.updateAll();
                            break;                             
                        }
                        case 41:
                            stage.reset();
                            clearCaches();
                            resetInputFlags();
                            
                            // Unlike the other switches, all sound stops when this screen opens.
                            soundBank.stopAll();
                            stage.add(new RankScreen());
                            stage.updateAll();
                            break;   
                        // Sound stops first; the loop ends after this pass, and run then calls
                        // destroyApp(false).
                        case 24:
                            {
                                soundBank.stopAll();
                                exitRequested = true;
                                break;    
                            }
                        // Recomputes geometry from the int[] payload, sets the stage clip to the
                        // new size, marks it all dirty, blacks the screen out at once and updates
                        // the stage. Example: 320 by 240 gives a centre of 160,120 and orientation
                        // 1.
                        case 46: {
                            int[] n = (int[]) e.payload;

                            screenWidth = n[0];
                            screenHeight = n[1];

                            centerX = screenWidth / 2;
                            centerY = screenHeight / 2;

                            orientation = screenHeight >= screenWidth ? (byte) 0 : (byte) 1;

                            stage.setClip(0, 0, screenWidth, screenHeight);
                            stage.invalidate(0, 0, screenWidth, screenHeight);

                            fillBlack(screenWidth, screenHeight);
                            stage.updateAll();                       
                            break;
                        }

                        // Locks every input path and resets progress to level 0, with
                        // updateMenuStates rebuilding every flag; nothing is saved here, so the
                        // record keeps the old progress until the next save.
                        case 36: {
                            inputLocked = true;
                            touchLocked = true;
                            commandLocked = true;
                            
                            buttonLocks[0] = true;
                            buttonLocks[1] = true;
                            buttonLocks[2] = true;
                            buttonLocks[3] = true;

                            finished = true;
                            
                            selectedItem = null;
                            currentLevel = 0;
                            levelComplete = false;     

                            updateMenuStates(currentLevel);
                            
                            break;
                        }

                        // Clears the same locks and the selection but leaves progress as it is.
                        case 42:
                        {
                            inputLocked = false;
                            touchLocked = false;
                            commandLocked = false;
                            
                            buttonLocks[0] = false;
                            buttonLocks[1] = false;
                            buttonLocks[2] = false;
                            buttonLocks[3] = false;

                            finished = false;
                            
                            selectedItem = null;                            
                            break;
                        }
                            
                        // The payload is an Object[] of a target widget and a TaggedValue command;
                        // a null widget drops the command.
                        case 43: {
                            Object[] q = (Object[])e.payload;
                            Widget l = (Widget)q[0];
                            if (l != null) l.handleCommand((TaggedValue)q[1]);         
                            break;                            
                        }
                        // The payload is a TaggedValue[]; each one is appended to the queue and
                        // handled later in this drain, in array order.
                        case 19: {
                            TaggedValue[] es = (TaggedValue[])e.payload;
                            for (int i = 0; i < es.length; i++) postMessage(es[i]);
                            break;
                        }
                        // The payload is a Byte, and the choice is saved at once together with the
                        // rest of the progress record.
                        case 21:
                            language = ((Byte)e.payload).byteValue();
                            
                            saveProgress();   
                            break;

                        // The payload is a Boolean; disabling stops playback and enabling starts
                        // track 0, and the setting is saved at once.
                        case 26:
                            musicEnabled = ((Boolean)e.payload).booleanValue();
                            
                            if(musicEnabled)
                            {
                                soundBank.disabled = false;
                                soundBank.play(0);
                            }
                            else
                            {
                                soundBank.disabled = true;
                                soundBank.stopPlayback();
                            }
                            
                            saveProgress();                        
                            break; 
                            
                        // Unknown codes are removed without any effect.
                        default: {
                            break;
                        }
                    }
                    eventQueue.removeElementAt(0);
                }
            }

            // Counters start at -5, so the first repeat comes 8 passes after the press (about 400
            // ms at 50 ms a pass) and then every 3 passes (about 150 ms) while the key stays held.
            if (upHeld)
            {
                upRepeat ++;
                if (upRepeat >= 3)
                {
                    upPressed = true;
                    upRepeat = 0;
                }
            }
            if (downHeld)
            {
                downRepeat ++;
                if (downRepeat >= 3)
                {
                    downPressed = true;
                    downRepeat = 0;
                }
            }
                
            if (leftHeld)
            {
                leftRepeat ++;
                if (leftRepeat >= 3)
                {
                    leftPressed = true;
                    leftRepeat = 0;
                }
            }
            if (rightHeld)
            {
                rightRepeat ++;
                if (rightRepeat >= 3)
                {
                    rightPressed = true;
                    rightRepeat = 0;
                }
            }
            
            // While paused the stage is still rendered each pass, only ticking stops.
            if (!paused)
                stage.tickAll();  

            stage.render(graphics);

            // flushGraphics copies the off-screen buffer to the display; it is skipped when
            // nothing was drawn.
            if (stage.hasDirty)
                flushGraphics();

            frameEndTime = System.currentTimeMillis();
            frameDuration = frameEndTime - frameStartTime;                       

            // A pass slower than 50 ms starts the next one at once, with no catching up.
            if ((frameDuration) < 50L)
            {
                try
                {
                    Thread.sleep(50L - frameDuration);
                }
                catch (Exception e)
                {}
            }
        }

        // Reached after event 24, requestExit or the distribution check.
        soundBank.stopAll();
        midlet.destroyApp(false);
    }
    
    // Item states: 0 locked, 1 active, 2 completed
    private static void updateMenuStates(int level)
    {
        for(int iC = 0; iC < 5; iC++)
        {
            
            if(iC < level)
            {
                menuItems[0][iC].flags = 2;
                menuItems[1][iC].flags = 2;
                menuItems[2][iC].flags = 2;
                menuItems[3][iC].flags = 2;                
            }
            else
            if(iC == level)
            {
                // Row 2 starts locked at the active level; tryAdvance unlocks it only after the
                // other three rows' items there are completed.
                menuItems[0][iC].flags = 1;
                menuItems[1][iC].flags = 1;
                menuItems[2][iC].flags = 0;
                menuItems[3][iC].flags = 1;                
            }
            else
            {
                menuItems[0][iC].flags = 0;
                menuItems[1][iC].flags = 0;
                menuItems[2][iC].flags = 0;
                menuItems[3][iC].flags = 0;
            }
            
        }  
    }

    /**
     * Checks the row 2 item at the current level. If it is locked and rows 0, 1 and 3 are all
     * completed there, it becomes active. If it is completed, the level advances and
     * updateMenuStates rebuilds the flags, or at level 4 levelComplete is set instead. An active
     * row 2 item changes nothing.
     */
    public static void tryAdvance()
    {
        if(menuItems[2][currentLevel].flags == 0)
        {
            if( menuItems[0][currentLevel].flags == 2 &&
                menuItems[1][currentLevel].flags == 2 &&
                menuItems[3][currentLevel].flags == 2)
            {
                menuItems[2][currentLevel].flags = 1;
            }
        }
        else
        if(menuItems[2][currentLevel].flags == 2)
        {
            if(currentLevel < 4)
            {
                currentLevel ++;
                
                updateMenuStates(currentLevel);
            }
            else
            {
                levelComplete = true;
            }
        }
    }

    /**
     * Scans all five columns and keeps the last one with flags 2, so it returns the rightmost
     * completed item in the row, or null when none is completed; shop must be 0 to 3.
     */
    public static FrameData findLastActive(int shop)
    {
        FrameData lastActive = null;
        
        for(int i=0; i < 5; i++)
        {
            if(menuItems[shop][i].flags == 2)
                lastActive = menuItems[shop][i];
        }

        return lastActive;       
    }

    /**
     * Matches by reference in columns 1 to 4 and returns the item to its left in the same row;
     * items in column 0, and objects not in the grid, give null.
     */
    public static FrameData previousItem(FrameData item)
    {
        for(int i=0; i < 4; i++)
        {
            for(int j=1; j < 5; j++)
            {
                if(menuItems[i][j] == item)
                {
                    return menuItems[i][j-1];
                }
            }
        }

        return null;       
    }
    
    /**
     * False at a fresh start (level 0 with no column 0 item completed in any row) and after the
     * end (level 4 with every column 4 item completed); true otherwise. Example: level 0 with only
     * the row 1 item completed returns true.
     */
    public static boolean canContinue()
    {
        if( currentLevel == 0 && 
            menuItems[0][0].flags != 2 &&
            menuItems[1][0].flags != 2 &&
            menuItems[2][0].flags != 2 &&
            menuItems[3][0].flags != 2)
        {
            return false;
        }
        else
        if( currentLevel == 4 && 
            menuItems[0][4].flags == 2 &&
            menuItems[1][4].flags == 2 &&
            menuItems[2][4].flags == 2 &&
            menuItems[3][4].flags == 2)
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * Same effect on the loop as event 24, but sound is not stopped here; run stops it after the
     * loop anyway.
     */
    public final void requestExit()
    {
        exitRequested = true;
    }

    /**
     * The repeat counters are left as they are, since every new press sets them back to -5.
     */
    private void resetInputFlags() {
        upPressed = false;
        downPressed = false;
        leftPressed = false;
        rightPressed = false;
        firePressed = false;
        softLeftPressed = false;
        softRightPressed = false;
        upHeld = false;
        downHeld = false;
        leftHeld = false;
        rightHeld = false;
    }

    /**
     * Runs on the platform event thread and sets flags directly instead of posting events; the
     * game thread reads them on its next pass. Game actions are tried first, then raw key codes,
     * and any remaining code falls back to matching the key name.
     */
    public final void keyPressed(int keyCode)
    {
        try
        {
            switch (getGameAction(keyCode))
            {
                case UP:
                    upPressed = true;
                    upHeld = true;
                    upRepeat = -5;
                    return;
                case DOWN:
                    downPressed = true;
                    downHeld = true;
                    downRepeat = -5;
                    return;
                case LEFT:
                    leftPressed = true;
                    leftHeld = true;
                    leftRepeat = -5;
                    return;
                case RIGHT:
                    rightPressed = true;
                    rightHeld = true;
                    rightRepeat = -5;
                    return;
                // The device fire key and KEY_NUM5 always fire. Any other code mapped to FIRE
                // fires unless it is in the listed set; those codes leave the switch and are read
                // as soft keys by the raw-code checks below.
                case FIRE:
                    // Fire keys can specify a soft key
                    if ((keyCode != getKeyCode(FIRE)) && (keyCode != KEY_NUM5))
                    {
                        if (
                                (keyCode != -6) && (keyCode != -7) &&
                                (keyCode != -20) && (keyCode != -21) && (keyCode != -22) &&                                
                                (keyCode != -19)
                           )
                        {
                            firePressed = true;
                            return;
                        }
                    }
                    else
                    {
                        firePressed = true;
                        return;
                    }
            }
        }
        catch (Exception ex)
        {
        }
        // Reached when getGameAction gives no handled action, throws for an invalid code, or FIRE
        // was skipped above; keys 2, 4, 6, 8 and 5 act as a direction pad and fire.
        switch (keyCode)
        {
            case KEY_NUM5:
                firePressed = true;
                break;
            case KEY_NUM4:
                leftPressed = true;
                leftHeld = true;
                leftRepeat = -5;
                break;
            case KEY_NUM6:
                rightPressed = true;
                rightHeld = true;
                rightRepeat = -5;
                break;
            case KEY_NUM2:
                upPressed = true;
                upHeld = true;
                upRepeat = -5;
                break;
            case KEY_NUM8:
                downPressed = true;
                downHeld = true;
                downRepeat = -5;
                break;
            // Codes in the first list set the left soft key and codes in the second list set the
            // right one. Any other code counts only if its name has "soft" with "1" or "left"
            // (left), or "soft" with "2" or "right" (right); a name of "Soft2" sets
            // softRightPressed.
            default:
                // Soft key setup sequence
                if (
                        (keyCode != -6) && (keyCode != -21) &&
                        (keyCode != -202) && (keyCode != 57345) &&
                        (keyCode != 268566528)
                   )
                {
                    if (
                            (keyCode != -7) && (keyCode != -22) &&
                            (keyCode != -19) && (keyCode != -203) &&
                            (keyCode != 1769472) && (keyCode != 57346)
                       )
                    {
                        try
                        {
                            String k = getKeyName(keyCode).toLowerCase();
                            if (((k.indexOf("soft") >= 0) && (k.indexOf("1") >= 0)) ||
                                    ((k.indexOf("left") >= 0) && (k.indexOf("soft") >= 0)))
                                softLeftPressed = true;
                            else
                            if (((k.indexOf("soft") >= 0) && (k.indexOf("2") >= 0)) ||
                                    ((k.indexOf("right") >= 0) && (k.indexOf("soft") >= 0)))
                                softRightPressed = true;
                        }
                        catch (Exception ex)
                        {
                        }
                        break;
                    }
                    softRightPressed = true;
                    return;
                }
                softLeftPressed = true;
                break;
        }
    }

    /**
     * Only clears held flags, which stops auto-repeat; the one-shot flags set by the press are
     * still consumed by the loop, and fire and soft keys need no release handling.
     */
    public final void keyReleased(int keyCode)
    {
        try
        {
            switch (getGameAction(keyCode))
            {
                case UP:
                    upHeld = false;
                    return;
                case DOWN:
                    downHeld = false;
                    return;
                case LEFT:
                    leftHeld = false;
                    return;
                case RIGHT:
                    rightHeld = false;
                    return;
            }
        }
        catch (Exception ex)
        {
        }
        switch (keyCode)
        {
            case KEY_NUM4:
                leftHeld = false;
                break;
            case KEY_NUM6:
                rightHeld = false;
                break;
            case KEY_NUM2:
                upHeld = false;
                break;
            case KEY_NUM8:
                downHeld = false;
                break;
        }
    }
    
    /**
     * Reads the record written by saveProgress in the same field order. A missing store gives a
     * null stream whose first read throws, so this returns false and event 20 follows. Fields read
     * before a failure keep their new values.
     */
    private boolean loadProgress() {        
        DataInputStream in = readRecord("fishstory");
 
        // Read the saved progress from the record store
        try {
                
            language = in.readByte();
            musicEnabled = in.readBoolean();
            soundBank.disabled = !musicEnabled;
            savedFlag = in.readBoolean();
           
            // The flags are rebuilt from the level first; the four current-column flags from the
            // record then overwrite them in the written row order 0, 1, 3, 2.
            currentLevel = in.readByte();
            
            updateMenuStates(currentLevel);
            
            menuItems[0][currentLevel].flags = in.readByte();
            menuItems[1][currentLevel].flags = in.readByte();            
            menuItems[3][currentLevel].flags = in.readByte();
            menuItems[2][currentLevel].flags = in.readByte();
                    
        } catch (Exception ex) {
            try {
                in.close();
            } catch (Exception e) {}
            
            return false;
        }
        
        try {
            in.close();
        } catch (Exception e) {}
        
        return true;
} 

    /**
     * Writes an 8-byte record: language, music flag, savedFlag, level, then the flags of rows 0,
     * 1, 3 and 2 at the current level. Earlier columns need no storage because updateMenuStates
     * marks them completed on load. A write failure returns without touching the store.
     */
    private void saveProgress() {
        // Open a ByteArrayOutputStream for writing bytes into
        ByteArrayOutputStream bytesOut =
                new ByteArrayOutputStream();
 
        // Write record using DataOutputStream
        DataOutputStream out =
                new DataOutputStream(bytesOut);
        try {
            out.writeByte(language);
            out.writeBoolean(musicEnabled);
            out.writeBoolean(savedFlag);
            
            out.writeByte(currentLevel);
            out.writeByte(menuItems[0][currentLevel].flags);
            out.writeByte(menuItems[1][currentLevel].flags);
            out.writeByte(menuItems[3][currentLevel].flags);
            out.writeByte(menuItems[2][currentLevel].flags);
            
            out.close();
        } catch (Exception ex) {
            try {
                out.close();
            } catch (Exception e) {}
            return;
        }
        try {
            out.close();
        } catch (Exception e) {}
 
        // Save store data into a byte array
        byte[] formData = bytesOut.toByteArray();
 
        // Save the data into a record
        writeRecord("fishstory", formData);
    }

    /**
     * Deleting the store first makes the new record the first one added to a fresh store, which
     * the record store numbers 1, the id readRecord asks for; all failures are ignored.
     */
    private void writeRecord(String rsName, byte[] data) {
        // Delete the record and then add the data
        deleteRecord(rsName);
        try {
            // Open the record store, creating it if needed
            RecordStore rs = RecordStore.openRecordStore(rsName, true);
 
            // Add byte array data as a new record
            rs.addRecord(data, 0, data.length);
            rs.closeRecordStore();
        } catch (Exception ex) {
        }
    }

    private static void deleteRecord(String rsName) {
        try {
            RecordStore.deleteRecordStore(rsName);
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null when the store does not exist or record 1 cannot be read; the record bytes sit
     * in an array, so the store is closed before any parsing.
     */
    private static DataInputStream readRecord(String rsName) {
        DataInputStream dataIn = null;
 
        try {
            // Open an existing record store
            RecordStore rs = RecordStore.openRecordStore(rsName, false);
            // Get the first record from the record store
            byte[] data = rs.getRecord(1);
            dataIn =
                    new DataInputStream(new ByteArrayInputStream(data));
            rs.closeRecordStore();
        } catch (Exception ex) {
        }
        return dataIn;
    }
    
    /**
     * Returns a value from 0 to range minus 1; range must be positive or nextInt throws
     * IllegalArgumentException.
     */
    public static int randomInt(int range)
    {
        return random.nextInt(range);
    }

    public static int nextRandom()
    {
        return random.nextInt();
    }

    /**
     * Divides two 16.16 fixed-point values: the numerator is shifted up 32 bits, divided, and
     * shifted down 16. Example: fixedDivide(196608, 131072) is 3.0 / 2.0 and gives 98304, which is
     * 1.5; a zero denominator throws ArithmeticException.
     */
    public static final int fixedDivide(int numerator, int denominator)
    {
        return (int) ((((long) numerator) << 32) / denominator >> 16);
    }

    /**
     * Multiplies two 16.16 fixed-point values in a long and shifts out 16 bits. Example: 98304
     * (1.5) times 131072 (2.0) gives 196608 (3.0); results outside the int range wrap when cast.
     */
    public static final int fixedMultiply(int factor1, int factor2)
    {
        return (int) ((((long) factor1) * factor2) >> 16);
    }

    /**
     * Pointer callbacks only post events with an Integer[] of the coordinates, so the game thread
     * handles them in order with the other queued events.
     */
    public final void pointerPressed(int x, int y)
    {        
        postMessage(new TaggedValue((short) 16, new Integer[]{new Integer(x), new Integer(y)}));
    }

    public final void pointerReleased(int x, int y)
    {
        postMessage(new TaggedValue((short) 18, new Integer[]{new Integer(x), new Integer(y)}));
    }

    public final void pointerDragged(int x, int y)
    {
        postMessage(new TaggedValue((short) 17, new Integer[]{new Integer(x), new Integer(y)}));
    }

    /**
     * Only records the name; the index is the size before the append, so indices follow
     * registration order from 0.
     */
    private static short addImage(String res)
    {
        short index = (short) imageEntries.size();
        Object[] entry = new Object[2];
        entry[0] = res;
        entry[1] = null;
        imageEntries.addElement(entry);
        return index;
    }

    /**
     * Loads on first request from the absolute resource path made by prefixing '/'. A bad index or
     * an image that cannot be created returns null without caching, so the next call tries the
     * load again.
     */
    public static Image getImage(int index)
    {
        try
        {
            Object[] entry = (Object[]) imageEntries.elementAt(index);
            if (entry[1] == null)
                entry[1] = Image.createImage('/' + (String) entry[0]);
            return (Image) entry[1];
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    /**
     * Zero sizes make getSprite build one frame covering the whole image.
     */
    private static short addIcon(int imageIndex)
    {
        return addSprite(imageIndex, 0, 0);
    }

    /**
     * The two sizes are stored as Shorts and used only when getSprite builds the Sprite.
     */
    private static short addSprite(int imageIndex, int numFrames, int speed)
    {
        short index = (short) spriteEntries.size();
        Object[] entry = new Object[4];
        entry[0] = new Short((short) imageIndex);
        entry[1] = new Short((short) numFrames);
        entry[2] = new Short((short) speed);
        entry[3] = null;
        spriteEntries.addElement(entry);
        return index;
    }

    /**
     * Builds and caches the Sprite on first request. When both sizes are positive the image is cut
     * into frames of that size, otherwise it is one frame; an image that fails to load, or a
     * constructor exception, leaves the slot empty and returns null.
     */
    public static Sprite getSprite(int index)
    {
        try
        {
            Object[] entry = (Object[]) spriteEntries.elementAt(index);

            if (entry[3] == null)
            {
                short imageIndex = ((Short) entry[0]).shortValue();
                short numFrames = ((Short) entry[1]).shortValue();
                short speed = ((Short) entry[2]).shortValue();

                Image img;

                if ((img = getImage(imageIndex)) != null)
                {

                    entry[3] = numFrames <= 0 || speed <= 0 ? new Sprite(img) :
                        new Sprite(img,
                                   numFrames,
                                   speed);
                }
            }
            return (Sprite) entry[3];
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    private static short addAnim(int spriteIndex)
    {
        short index = (short) animEntries.size();
        Object[] entry = new Object[2];
        entry[0] = new Short((short) spriteIndex);
        entry[1] = null;
        animEntries.addElement(entry);
        return index;
    }

    /**
     * Wraps the sprite in an AnimatedSprite on first request and caches it until clearCaches
     * disposes it.
     */
    public static AnimatedSprite getAnim(int index)
    {
        try
        {
            Object[] entry = (Object[]) animEntries.elementAt(index);

            if (entry[1] == null)
            {
                entry[1] = new AnimatedSprite(getSprite(((Short) entry[0]).shortValue()));
            }
            return (AnimatedSprite) entry[1];
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    /**
     * Drops only the cached Image; a Sprite already built from it keeps its own reference until
     * clearCaches.
     */
    public static void invalidateImage(int index)
    {
        try
        {
            Object[] entry = (Object[]) imageEntries.elementAt(index);
            entry[1] = null;
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Runs on every screen switch, so the next getImage, getSprite or getAnim reloads from
     * resources; System.gc asks the runtime to reclaim the dropped objects now.
     */
    private static void clearCaches()
    {
        for (int i = 0; i < imageEntries.size(); i++)
        {
            Object[] entry = (Object[]) imageEntries.elementAt(i);
            entry[1] = null;
        }

        for (int i = 0; i < spriteEntries.size(); i++)
        {
            Object[] entry = (Object[]) spriteEntries.elementAt(i);
            entry[3] = null;
        }

        for (int i = 0; i < animEntries.size(); i++)
        {
            Object[] entry = (Object[]) animEntries.elementAt(i);
            if (entry[1] != null)
            {
                ((AnimatedSprite) entry[1]).dispose();
                entry[1] = null;
            }
        }

        System.gc();
    }
}
