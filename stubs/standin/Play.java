// Stand-in for the play mode: placeholder until H3 writes it.
package standin;

public final class Play {
    public static void main(String[] args) {
        System.err.println("play mode is not written yet");
    }
}
