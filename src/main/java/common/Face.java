/*
 * Pairs a face name with the asset path of its image; both fields are public and also exposed
 * through getters.
 */
package common;

/**
 * One emoji face: its name (written into text as "[/name]") and the asset path of its image.
 */
public class Face {

    public String name;
    public String path;

    public Face(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
