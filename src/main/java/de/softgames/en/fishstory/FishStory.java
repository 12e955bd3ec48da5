/*
 * Entry point of the MIDlet: on start it shows the game canvas, and on destroy it tells the
 * platform it has finished.
 */
package de.softgames.en.fishstory;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.FarmCanvas;

public final class FishStory extends MIDlet
{
	public FarmCanvas canvas;

	public FishStory()
	{
	}

	public final void startApp()
	{
		// startApp runs again after a pause, so the canvas is built only on the first start and is
		// then kept.
		if ( canvas == null )
			canvas = new FarmCanvas( this );

		Display.getDisplay( this ).setCurrent( canvas );
	}

	public final void pauseApp()
	{
	}

	public final void destroyApp( boolean unconditional )
	{
		notifyDestroyed();
	}
}
