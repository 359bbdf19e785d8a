package unnamed;

/**
 * The same ids as IdResources, under the name some screens use.
 */
public class ViewIds extends IdResources {
}
