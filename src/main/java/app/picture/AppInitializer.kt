package app.picture

import java.io.File

/**
 * Readies the picture tools once the main screen is up: the folder pictures are saved to is
 * resolved against that screen (ImageSaver takes the activity on top when it first loads).
 */
object AppInitializer {
    fun init() {
        // Creates any missing parent folders too; a folder that already exists is left as it is.
        File(ImageSaver.savePath).mkdirs()
    }
}
