package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Regras de Logica em tabuleiros como Painel os monta: true é o jogador 1 (linhas de baixo),
 * e a peça aceita é movida no tabuleiro como Painel faz.
 */
class LogicaTest {

    private final Pecas[][] tab = new Pecas[8][8];
    private final Logica logica = new Logica(tab);

    private void por(boolean cor, boolean dama, int lin, int col) {
        tab[lin][col] = new Pecas(cor, dama);
    }

    private int jogar(int ox, int oy, int dx, int dy) {
        int r = logica.mover(ox, oy, dx, dy);
        if (r == 0) {
            tab[dx][dy] = tab[ox][oy];
            tab[ox][oy] = null;
        }
        return r;
    }

    @Test
    void passoSimplesParaFrenteNaVez() {
        por(true, false, 5, 0);
        por(false, false, 2, 3);
        assertEquals(1, jogar(2, 3, 3, 4));     // fora da vez
        assertEquals(1, jogar(5, 0, 6, 1));     // para trás
        assertEquals(0, jogar(5, 0, 4, 1));
        assertEquals(1, jogar(4, 1, 3, 2));     // agora é a vez do jogador 2
        assertEquals(1, jogar(2, 3, 1, 4));     // para trás, jogador 2
        assertEquals(0, jogar(2, 3, 3, 4));
    }

    @Test
    void capturaObrigatoria() {
        por(true, false, 5, 2);
        por(true, false, 5, 6);
        por(false, false, 4, 3);
        por(false, false, 1, 0);
        assertEquals(1, jogar(5, 6, 4, 7));
        assertEquals("34", logica.deseDest());
        assertEquals("52", logica.deseOrig());

        assertEquals(0, jogar(5, 2, 3, 4));
        assertNull(tab[4][3]);
        assertEquals("", logica.deseDest());
        // depois de uma captura, o passo simples do outro jogador vale na primeira tentativa
        assertEquals(0, jogar(1, 0, 2, 1));
    }

    @Test
    void maiorCaminhoObrigatorioRemoveAsPecas() {
        por(true, false, 6, 1);
        por(false, false, 5, 2);
        por(false, false, 3, 4);
        por(true, false, 6, 5);
        por(false, false, 5, 6);
        assertEquals(1, jogar(6, 5, 4, 7));     // captura de uma peça só
        assertEquals(1, jogar(6, 1, 4, 3));     // parada no meio do caminho
        assertEquals(0, jogar(6, 1, 2, 5));
        assertNull(tab[5][2]);
        assertNull(tab[3][4]);
        assertNotNull(tab[5][6]);
    }

    @Test
    void promocaoNaUltimaLinha() {
        por(true, false, 1, 2);
        por(false, false, 5, 2);
        por(true, false, 6, 3);
        por(true, false, 4, 1);                 // impede que (6,3) capture (5,2)
        assertEquals(0, jogar(1, 2, 0, 1));
        assertTrue(tab[0][1].getDama());
        assertEquals(0, jogar(5, 2, 7, 4));     // captura que chega à linha 7
        assertTrue(tab[7][4].getDama());
    }

    @Test
    void damaAndaVariasCasas() {
        por(true, true, 7, 0);
        por(false, false, 0, 1);
        assertEquals(0, jogar(7, 0, 0, 7));     // a diagonal inteira

        Pecas[][] outro = new Pecas[8][8];
        outro[7][0] = new Pecas(true, true);
        outro[3][4] = new Pecas(true, false);
        assertEquals(1, new Logica(outro).mover(7, 0, 2, 5));   // não passa pela própria peça
    }

    @Test
    void damaCapturaADistancia() {
        por(true, true, 7, 0);
        por(false, false, 3, 4);
        assertEquals(1, jogar(7, 0, 5, 2));     // a captura é obrigatória
        assertEquals(0, jogar(7, 0, 2, 5));
        assertNull(tab[3][4]);

        Pecas[][] outro = new Pecas[8][8];
        outro[7][0] = new Pecas(true, true);
        outro[5][2] = new Pecas(true, false);
        outro[3][4] = new Pecas(false, false);
        assertEquals(1, new Logica(outro).mover(7, 0, 2, 5));   // não salta a própria peça
    }
}
