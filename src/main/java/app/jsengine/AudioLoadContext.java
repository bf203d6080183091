/*
 * Single-method contract; callers must handle a null engine before they use it.
 */
package app.jsengine;

import com.tencent.mobileqq.triton.TritonEngine;

/**
 * What AudioSoLoader needs from the game engine host: the running engine, null until the game
 * engine is created.
 */
public interface AudioLoadContext {
    TritonEngine getGameEngine();
}
