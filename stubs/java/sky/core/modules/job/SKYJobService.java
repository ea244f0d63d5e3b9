// Replaces the missing SKY framework (written from this app's callers).
package sky.core.modules.job;

public class SKYJobService {
}
