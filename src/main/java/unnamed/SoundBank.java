/*
 * Holds a fixed number of MIDI players indexed by track id and plays and stops them. It can also
 * stop every playing track and later restart only those. Errors from creating, starting or
 * stopping a player are caught and ignored, so a track that failed to load stays silent.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The game's MIDI tracks, one MMAPI player each; a player that cannot be made or started is skipped.
 */
public final class SoundBank
{
	public Player[] players;
	/**
	 * A negative media time means the player starts from its current position; otherwise play
	 * seeks to that time first.
	 */
	public long[] mediaTimes;
	public boolean[] paused;
	public int current = -1;
	public boolean disabled;

	public SoundBank( int tracks )
	{
		players = new Player[tracks];
		mediaTimes = new long[tracks];
		paused = new boolean[tracks];
	}


	public final void addTrack( int id, String resource, int loopCount, long mediaTime )
	{
		mediaTimes[id] = mediaTime;

		try
		{
			Player p = Manager.createPlayer( getClass().getResourceAsStream( resource ), "audio/midi" );
			p.realize();
			p.prefetch();
			p.setLoopCount( loopCount );
			players[id] = p;
		}
		catch ( Exception ex )
		{
		}
	}


	public final void play( int id )
	{
		if ( disabled || players[id] == null )
			return;

		try
		{
			// The seek happens on every start, so a resumed track restarts from its stored time,
			// not from where it stopped.
			if ( mediaTimes[id] >= 0 )
				players[id].setMediaTime( mediaTimes[id] );
			players[id].start();
			current = id;
		}
		catch ( Exception ex )
		{
		}
	}


	public final boolean isPlaying( int id )
	{
		return players[id] != null && players[id].getState() == Player.STARTED;
	}


	private void stop( int id )
	{
		try
		{
			if ( isPlaying( id ) )
				players[id].stop();
		}
		catch ( Exception ex )
		{
		}
	}


	public final void stopAll()
	{
		for ( int i = 0; i < players.length; ++i )
			stop( i );
	}


	/**
	 * Stops the track that was started last.
	 */
	public final void stopPlayback()
	{
		if ( current >= 0 )
			stop( current );
	}


	public final void pauseAll()
	{
		for ( int i = 0; i < players.length; ++i )
		{
			// Records which tracks were playing before stopping them, so resumeAll restarts only
			// those. While disabled, resumeAll plays nothing but still clears the flags.
			paused[i] = isPlaying( i );
			stop( i );
		}
	}


	public final void resumeAll()
	{
		for ( int i = 0; i < players.length; ++i )
		{
			if ( paused[i] )
				play( i );
			paused[i] = false;
		}
	}
}
