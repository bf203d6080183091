package app.ui.action.console.vconsole

/**
 * The vConsole log panel of mini games. Its class is the one lock that every log delegate holds
 * while it creates its queue and injects queued logs, so two delegates never inject at once.
 */
class VConsoleLogManager private constructor()
