// Stand-in for the game engine: the OpenAL output library of the sound system. No audio device is used here.
package net.betterthanadventure.sound;

public class LibraryLWJGL3OpenAL {
}
