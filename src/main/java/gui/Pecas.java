package gui;

/**
 * Peça do tabuleiro
 *
 */
public class Pecas {

    private boolean cor;    // se true, peça do jogador 1 (linhas de baixo)
    private boolean dama;   // se true, a peça é uma dama

    public Pecas(boolean cor, boolean dama) {
        this.cor = cor;
        this.dama = dama;
    }

    public boolean isCor() {
        return cor;
    }

    public boolean getDama() {
        return dama;
    }

    public void setDama(boolean dama) {
        this.dama = dama;
    }
}
