package unnamed;

/**
 * The same log as AppLog2, under the name some classes use.
 */
public class AppLog extends AppLog2 {
}
