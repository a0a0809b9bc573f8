/*
 * Ant task that, when executed, prints a fixed version string and stores it in the build project's
 * proVersion property; setProperty ignores its argument and getProperty returns that same
 * constant.
 */
package VelsaRio;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class AntTaskProgrammVersion extends Task{

    public static final String PROGRAMM_VERSION = "3.0.0.15";

    public void setProperty(String propertyName) {

    }

    public String getProperty() {
        return PROGRAMM_VERSION;
    }

    public void execute() throws BuildException{
        System.out.println("Programmversion: " + PROGRAMM_VERSION);
        getProject().setProperty("proVersion", PROGRAMM_VERSION);
    }
}
