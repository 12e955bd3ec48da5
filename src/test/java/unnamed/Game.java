package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.microemu.app.Headless;

import de.softgames.en.fishstory.FishStory;

/**
 * Starts the game in MicroEmulator's headless host, behind the distribution check, and drives its loop.
 */
public final class Game
{
	private static boolean hosted;

	public FishStory midlet;
	public FarmCanvas canvas;

	/** Starts the game; a fresh one has no saved progress. */
	public static Game start( boolean fresh ) throws Exception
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
				RecordStore.deleteRecordStore( "fishstory" );
			}
			catch ( Exception none )
			{
			}
		}

		Game g = new Game();
		g.midlet = new FishStory();
		FarmCanvas.stage = null;
		g.canvas = new FarmCanvas( g.midlet );

		synchronized ( FarmCanvas.eventQueue )
		{
			Display.getDisplay( g.midlet ).setCurrent( g.canvas );
			long end = System.currentTimeMillis() + 10000;
			while ( FarmCanvas.stage == null && System.currentTimeMillis() < end )
				Thread.sleep( 5 );
			// the check has run: without the distributor's descriptor the game would end here
			assertTrue( g.canvas.exitRequested );
			g.canvas.exitRequested = false;
		}
		return g;
	}


	public void stop() throws Exception
	{
		canvas.requestExit();
		canvas.gameThread.join( 5000 );
	}


	public static void post( int code )
	{
		FarmCanvas.postMessage( new TaggedValue( (short)code ) );
	}


	public void key( int code )
	{
		canvas.keyPressed( code );
		canvas.keyReleased( code );
	}


	public void tap( Widget w )
	{
		tap( w.x + w.width / 2, w.y + w.height / 2 );
	}


	public void tap( int x, int y )
	{
		canvas.pointerPressed( x, y );
		canvas.pointerReleased( x, y );
	}


	/** The first widget of that class on the stage, waited for. */
	public static Widget find( Class type ) throws Exception
	{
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


	public static Widget look( Class type )
	{
		synchronized ( FarmCanvas.eventQueue )
		{
			for ( int i = 0; i < FarmCanvas.stage.widgets.size(); ++i )
			{
				Object w = FarmCanvas.stage.widgets.elementAt( i );
				if ( type.isInstance( w ) )
					return (Widget)w;
			}
		}
		return null;
	}


	/** Whether a label with this text is on the stage. */
	public static boolean shows( String text )
	{
		synchronized ( FarmCanvas.eventQueue )
		{
			for ( int i = 0; i < FarmCanvas.stage.widgets.size(); ++i )
			{
				Object w = FarmCanvas.stage.widgets.elementAt( i );
				if ( w instanceof Label && ( (Label)w ).text.equals( text ) && ( (Label)w ).visible
					|| w instanceof TextBox && ( (TextBox)w ).text.indexOf( text ) >= 0 )
					return true;
			}
		}
		return false;
	}


	/** Lets the loop run until the queue is empty and a frame has passed. */
	public static void settle() throws Exception
	{
		long end = System.currentTimeMillis() + 5000;
		while ( !FarmCanvas.eventQueue.isEmpty() && System.currentTimeMillis() < end )
			Thread.sleep( 10 );
		Thread.sleep( 150 );
	}
}
