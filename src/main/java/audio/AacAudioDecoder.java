/*
 * Adds nothing to AudioDecoder and inherits all of its behaviour.
 */
package audio;

public class AacAudioDecoder extends AudioDecoder{
}
