// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

public interface SKYIViewCommon {
}
