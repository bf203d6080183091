package app.ui.action.container;

/**
 * The game a page hands to the engine to launch (LoadGameTask); the engine reads what it needs
 * from it.
 */
public class GameContainer {
}
