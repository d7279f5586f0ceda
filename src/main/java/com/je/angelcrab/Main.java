/*
 * The application object. Its main scene is the library's splash screen, which is set to continue
 * into the main menu.
 */
package com.je.angelcrab;

import com.fenrorio.libgui.FrameController;
import com.fenrorio.libgui.SceneApplication;
import com.fenrorio.libspriteengine.SESplashScene;

public class Main extends SceneApplication
{
    @Override
    public FrameController create_main_scene() {
        return(new SESplashScene().set_next_scene(new MainMenuScene()));
    }
}
