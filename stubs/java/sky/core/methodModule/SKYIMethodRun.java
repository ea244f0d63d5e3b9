// Replaces the missing SKY framework (written from this app's callers).
package sky.core.methodModule;

public interface SKYIMethodRun {
}
