// Replaces the missing SKY framework (written from this app's callers).
package sky;

public enum BackgroundType {
    /** network calls: 4 threads, the rest queue */
    HTTP,
    /** local work and long loops: one thread per running task */
    WORK
}
