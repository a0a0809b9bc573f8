/*
 * Runs AntTaskProgrammVersion inside a freshly initialised Ant project and checks the proVersion
 * property that the task sets there.
 */
package VelsaRio;

import static org.junit.Assert.assertEquals;

import org.apache.tools.ant.Project;
import org.junit.Test;

public class AntTaskProgrammVersionTest {

    @Test
    public void executeSetsProVersion() {
        Project project = new Project();
        project.init();
        AntTaskProgrammVersion task = new AntTaskProgrammVersion();
        task.setProject(project);
        task.execute();
        assertEquals("3.0.0.15", project.getProperty("proVersion"));
    }
}
