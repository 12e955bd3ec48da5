/*
 * A button that keeps an on/off state and shows the frame and transform of its current state. Each
 * toggle flips the state, repaints the button and posts the command for the state it switched to.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * A two-state button: activating it flips the state and posts the command of the new state.
 */
public final class ToggleButton extends Button
{
	public boolean on;
	public int frameOn;
	public int transOn;
	public int frameOff;
	public int transOff;
	public TaggedValue cmdTurnOff;
	public TaggedValue cmdTurnOn;

	public ToggleButton( Sprite s, int frameOn, int transOn, int frameOff, int transOff, TaggedValue cmdTurnOff, TaggedValue cmdTurnOn, boolean on )
	{
		super( s, frameOn );

		this.frameOn = frameOn;
		this.transOn = transOn;
		this.frameOff = frameOff;
		this.transOff = transOff;
		this.cmdTurnOff = cmdTurnOff;
		this.cmdTurnOn = cmdTurnOn;
		// Sets the frame and transform from the initial state, replacing the frameOn passed to the
		// superclass.
		setOn( on );
	}


	private void setOn( boolean on )
	{
		this.on = on;
		this.frame = on ? frameOn : frameOff;
		this.transform = on ? transOn : transOff;
	}


	public final void toggle()
	{
		setOn( !on );
		repaint();
		// Posts the command for the new state; switching from on to off posts cmdTurnOff.
		FarmCanvas.postMessage( on ? cmdTurnOn : cmdTurnOff );
	}


	public final void release()
	{
		super.release();

		cmdTurnOff = null;
		cmdTurnOn = null;
	}
}
