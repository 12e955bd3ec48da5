package unnamed;

import javax.microedition.media.Control;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * A player that only keeps its state and how often it was started: the test machine has no sound device.
 */
public final class RecordingPlayer implements Player
{
	/**
	 * Starts as PREFETCHED, a player that is ready but stopped. stop returns to this state.
	 */
	public int state = PREFETCHED;
	public int starts;

	public void start()
	{
		state = STARTED;
		starts++;
	}

	public void stop()
	{
		state = PREFETCHED;
	}

	public int getState()
	{
		return state;
	}

	public void realize() {}
	public void prefetch() {}
	public void deallocate() {}
	public void close() {}
	public long setMediaTime( long t ) { return t; }
	public long getMediaTime() { return 0; }
	public long getDuration() { return 0; }
	public String getContentType() { return "audio/midi"; }
	public void setLoopCount( int n ) {}
	public void addPlayerListener( PlayerListener l ) {}
	public void removePlayerListener( PlayerListener l ) {}
	public Control getControl( String type ) { return null; }
	public Control[] getControls() { return new Control[0]; }

	/** Puts recording players in the game's sound bank, one a track. */
	public static RecordingPlayer[] install()
	{
		// Makes one player per track of the sound bank, replacing what is there. Call it after
		// Game.start and before the sound to be counted starts.
		RecordingPlayer[] p = new RecordingPlayer[FarmCanvas.soundBank.players.length];
		for ( int i = 0; i < p.length; ++i )
			FarmCanvas.soundBank.players[i] = p[i] = new RecordingPlayer();
		return p;
	}
}
