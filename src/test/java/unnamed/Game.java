package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import de.softgames.en.fishstory.FishStory;

/**
 * Starts the game in MicroEmulator's headless host, behind the distribution check, and drives its loop.
 */
public final class Game
{
	/**
	 * The headless host is started once for the whole JVM, and every later start reuses it.
	 */
	private static boolean hosted;

	public FishStory midlet;
	public FarmCanvas canvas;

	/** Starts the game as a phone would, a new JVM's statics; a fresh one has no saved progress. */
	public static Game start( boolean fresh ) throws Exception
	{
		return start( fresh, true );
	}


	public static Game start( boolean fresh, boolean behindCheck ) throws Exception
	{
		if ( !hosted )
		{
			Headless.main( new String[] { "--appclassloader", "system" } );
			hosted = true;
		}
		if ( fresh )
		{
			try
			{
				// deleteRecordStore throws when the store does not exist yet, as on the first run.
				// That is ignored.
				RecordStore.deleteRecordStore( "fishstory" );
			}
			catch ( Exception none )
			{
			}
		}

		// These statics outlive a game within one JVM, so each start resets them.
		FarmCanvas.language = 0;
		FarmCanvas.musicEnabled = false;
		FarmCanvas.currentLevel = 0;
		FarmCanvas.levelComplete = false;
		FarmCanvas.selectedItem = null;

		Game g = new Game();
		// a new MIDlet context for each start, as the emulator makes one for each MIDlet it runs
		MIDletBridge.setThreadMIDletContext( null );
		g.midlet = new FishStory();
		MIDletBridge.setCurrentMIDlet( g.midlet );
		// Cleared so the wait below sees the stage the new canvas makes.
		FarmCanvas.stage = null;
		g.canvas = new FarmCanvas( g.midlet );

		synchronized ( FarmCanvas.eventQueue )
		{
			// the emulator brings back its launcher after a game ends: show the game until it starts
			long end = System.currentTimeMillis() + 10000;
			// Waits up to ten seconds, showing the canvas again every 200 ms.
			while ( FarmCanvas.stage == null && System.currentTimeMillis() < end )
			{
				Display.getDisplay( g.midlet ).setCurrent( g.canvas );
				Thread.sleep( 200 );
			}
			// the check has run: without the distributor's descriptor the game would end here
			assertTrue( g.canvas.exitRequested );
			// Left set when the test wants the game to end at the check.
			g.canvas.exitRequested = !behindCheck;
		}
		if ( behindCheck )
			find( LoadingScreen.class );
		return g;
	}


	/**
	 * Asks the game to end and waits up to five seconds for its thread.
	 */
	public void stop() throws Exception
	{
		canvas.requestExit();
		canvas.gameThread.join( 5000 );
	}


	public static void post( int code )
	{
		FarmCanvas.postMessage( new TaggedValue( (short)code ) );
	}


	/** Presses and releases a key, and lets the loop take it. */
	public void key( int code ) throws Exception
	{
		canvas.keyPressed( code );
		canvas.keyReleased( code );
		Thread.sleep( 120 );
	}


	/** Posts an event code and waits for the screen it opens. */
	public static Widget open( int code, Class screen ) throws Exception
	{
		post( code );
		settle();
		return find( screen );
	}


	/**
	 * Taps the widget's centre.
	 */
	public void tap( Widget w ) throws Exception
	{
		tap( w.x + w.width / 2, w.y + w.height / 2 );
	}


	public void tap( int x, int y ) throws Exception
	{
		canvas.pointerPressed( x, y );
		canvas.pointerReleased( x, y );
		Thread.sleep( 120 );
	}


	/** The first widget of that class on the stage, waited for. */
	public static Widget find( Class type ) throws Exception
	{
		// Polls every 20 ms for up to 15 seconds. fail throws, so the return after it is never
		// reached.
		long end = System.currentTimeMillis() + 15000;

		while ( System.currentTimeMillis() < end )
		{
			Widget w = look( type );
			if ( w != null )
				return w;
			Thread.sleep( 20 );
		}
		fail( "no " + type.getName() + " on the stage" );
		return null;
	}


	/**
	 * Like find, but checks once without waiting and returns null when there is none.
	 */
	public static Widget look( Class type )
	{
		Object[] all = widgets();
		for ( int i = 0; i < all.length; ++i )
		{
			if ( type.isInstance( all[i] ) )
				return (Widget)all[i];
		}
		return null;
	}


	/**
	 * The copy is taken under the vector's lock, so the game thread changing the stage does not
	 * disturb a caller walking it.
	 */
	public static Object[] widgets()
	{
		synchronized ( FarmCanvas.stage.widgets )
		{
			Object[] all = new Object[FarmCanvas.stage.widgets.size()];
			FarmCanvas.stage.widgets.copyInto( all );
			return all;
		}
	}


	/** Whether a label with this text is on the stage. */
	public static boolean shows( String text )
	{
		Object[] all = widgets();
		for ( int i = 0; i < all.length; ++i )
		{
			Object w = all[i];
			// A label must match whole and be visible. A text box only needs to contain the text,
			// shown or not.
			if ( w instanceof Label && ( (Label)w ).text.equals( text ) && ( (Label)w ).visible
				|| w instanceof TextBox && ( (TextBox)w ).text.indexOf( text ) >= 0 )
				return true;
		}
		return false;
	}


	/** Lets the loop run until the queue is empty and a frame has passed. */
	public static void settle() throws Exception
	{
		long end = System.currentTimeMillis() + 5000;
		// After five seconds it stops waiting for the queue, even if events remain.
		while ( !FarmCanvas.eventQueue.isEmpty() && System.currentTimeMillis() < end )
			Thread.sleep( 10 );
		Thread.sleep( 150 );
	}
}
