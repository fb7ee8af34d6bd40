// Stand-in for the BadgeView library (q.rorbin:badgeview); does only what the app calls.
package q.rorbin.badgeview;

/**
 * A number badge bound to a view.
 */
public interface Badge {

    /**
     * Shows number on the badge; 0 or less hides it.
     */
    Badge setBadgeNumber(int number);
}
