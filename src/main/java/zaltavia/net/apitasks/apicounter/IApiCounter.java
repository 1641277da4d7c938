/*
 * Contract for counting pending API calls and checking when all have returned.
 */
package zaltavia.net.apitasks.apicounter;

public interface IApiCounter {
    void increase();

    void decrease();

    boolean allApiReturn();

    void reset();
}
