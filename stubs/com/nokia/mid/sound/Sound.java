// Stand-in for the Nokia UI API that a Nokia phone provides: its tone player, a device that is
// not rebuilt here. It plays nothing.
package com.nokia.mid.sound;

public class Sound
{
	public static final int FORMAT_TONE = 1;

	public Sound(byte[] data, int type)
	{
	}

	public void setGain(int gain)
	{
	}

	public void play(int loop)
	{
	}

	public void stop()
	{
	}
}
