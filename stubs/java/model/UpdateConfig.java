/*
 * Stand-in for the app-update library's model.UpdateConfig, which no registry here serves: only
 * whether the update is forced.
 */
package model;

public class UpdateConfig {
    private boolean force;

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }
}
