package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import protocolo.Mensagem;

/**
 * Principal Janela do jogo: tabuleiro, escolha dos times, vez, histórico e chat
 *
 */
public class Principal extends JFrame {

    // Os times na ordem dos números de Painel.Inicio (1, 2, 3) e a cor das suas peças
    private static final String[] TIMES = {"avai", "figayra", "saopaulo"};
    private static final Color[] CORES = {new Color(30, 90, 220), new Color(20, 160, 60), new Color(210, 30, 30)};

    Painel painel;
    JComboBox<String> time1, time2;     // escolha do time do jogador 1 (baixo) e do jogador 2 (cima)
    JButton iniciar;
    JLabel jogador1, jogador2;          // imagem grande de cada time
    JLabel vez1, vez2;                  // jabulani ao lado do jogador da vez
    JTextPane historico;
    private boolean iniciado = false;   // nenhum clique no tabuleiro antes do primeiro jogo

    JTextArea chat;
    JTextField campo;
    JButton enviar;                     // habilitado quando a conexão com o servidor está feita
    private String nome;                // nome do jogador no chat
    private Socket conexao;
    private ObjectOutputStream saida;   // fluxo de saída para o servidor

    /**
     * Construtor
     */
    public Principal() {
        super("Damas");
        painel = new Painel(this);
        // O mesmo fundo que Inicio põe, para que o tabuleiro desenhado logo depois não seja apagado
        painel.setBackground(Color.LIGHT_GRAY);
        painel.setPreferredSize(new Dimension(400, 400));
        painel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (iniciado) {
                    painel.mover(e.getX() / 50, e.getY() / 50);   // coluna, linha
                }
            }
        });
        JPanel esquerda = new JPanel(new BorderLayout());
        esquerda.add(painel, BorderLayout.NORTH);

        time1 = new JComboBox<String>(TIMES);
        time2 = new JComboBox<String>(TIMES);
        time2.setSelectedIndex(2);
        jogador1 = new JLabel("Jogador 1");
        jogador2 = new JLabel("Jogador 2");
        vez1 = new JLabel();
        vez2 = new JLabel();
        vez1.setPreferredSize(new Dimension(30, 30));
        vez2.setPreferredSize(new Dimension(30, 30));
        jogador1.setPreferredSize(new Dimension(180, 100));
        jogador2.setPreferredSize(new Dimension(180, 100));
        iniciar = new JButton("Iniciar");
        iniciar.addActionListener(e -> iniciarJogo());
        historico = new JTextPane();
        historico.setEditable(false);

        JPanel cima = new JPanel();
        cima.add(vez2);
        cima.add(jogador2);
        cima.add(time2);
        JPanel linha1 = new JPanel();
        linha1.add(vez1);
        linha1.add(jogador1);
        linha1.add(time1);
        JPanel baixo = new JPanel(new BorderLayout());
        baixo.add(linha1, BorderLayout.CENTER);
        baixo.add(iniciar, BorderLayout.SOUTH);
        JPanel direita = new JPanel(new BorderLayout());
        direita.setPreferredSize(new Dimension(360, 400));
        direita.add(cima, BorderLayout.NORTH);
        direita.add(new JScrollPane(historico), BorderLayout.CENTER);
        direita.add(baixo, BorderLayout.SOUTH);

        chat = new JTextArea(6, 0);
        chat.setEditable(false);
        campo = new JTextField();
        enviar = new JButton("Enviar");
        enviar.setEnabled(false);
        enviar.addActionListener(e -> enviarLinha());
        JPanel linhaChat = new JPanel(new BorderLayout());
        linhaChat.add(campo, BorderLayout.CENTER);
        linhaChat.add(enviar, BorderLayout.EAST);
        JPanel sul = new JPanel(new BorderLayout());
        sul.add(new JScrollPane(chat), BorderLayout.CENTER);
        sul.add(linhaChat, BorderLayout.SOUTH);

        add(esquerda, BorderLayout.WEST);
        add(direita, BorderLayout.CENTER);
        add(sul, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                desconectar();
            }
        });
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setResizable(false);
        pack();
    }

    /**
     * Começa um jogo com os times escolhidos
     */
    void iniciarJogo() {
        painel.time1 = time1.getSelectedIndex() + 1;
        painel.time2 = time2.getSelectedIndex() + 1;
        painel.Inicio(painel.time1, painel.time2);
        painel.desenhar();
        painel.preencherPecas();
        jogador1.setIcon(painel.grande1);
        jogador2.setIcon(painel.grande2);
        iniciado = true;
        painel.setJogador();
    }

    /**
     * Mostra o jabulani ao lado do jogador da vez (true: jogador 1)
     */
    public void jogador(boolean vez) {
        vez1.setIcon(vez ? painel.jabulani : null);
        vez2.setIcon(vez ? null : painel.jabulani);
    }

    /**
     * Acrescenta a jogada ao histórico, na cor do time do jogador (cor 1 ou 2)
     */
    public void setHistorico(String hist, int cor) {
        SimpleAttributeSet estilo = new SimpleAttributeSet();
        StyleConstants.setForeground(estilo, CORES[(cor == 1 ? painel.time1 : painel.time2) - 1]);
        StyledDocument doc = historico.getStyledDocument();
        try {
            doc.insertString(doc.getLength(), hist + "\n", estilo);
        } catch (BadLocationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Fim de jogo: o botão Iniciar fica bloqueado
     */
    public void bloquearBotao() {
        iniciar.setEnabled(false);
    }

    /**
     * Conecta ao servidor de chat (porta 1234), envia o nome (código 15) e mostra as mensagens recebidas
     */
    void conectar(String host, String nome) {
        this.nome = nome;
        Thread t = new Thread(() -> {
            try {
                conexao = new Socket(host, 1234);
                // O servidor abre a entrada antes da saída: a nossa saída vem primeiro
                saida = new ObjectOutputStream(conexao.getOutputStream());
                saida.flush();
                ObjectInputStream entrada = new ObjectInputStream(conexao.getInputStream());
                escrever(new Mensagem(15, nome));
                SwingUtilities.invokeLater(() -> enviar.setEnabled(true));
                while (true) {
                    mostrar(((Mensagem) entrada.readObject()).texto);
                }
            } catch (IOException | ClassNotFoundException ex) {
                mostrar("Sem conexão com o servidor " + host);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private void escrever(Mensagem m) throws IOException {
        saida.writeObject(m);
        saida.flush();
        saida.reset();
    }

    private void mostrar(String linha) {
        SwingUtilities.invokeLater(() -> chat.append(linha + "\n"));
    }

    /**
     * Envia a linha do campo (código 100); o servidor não devolve a própria linha, por isso ela é mostrada aqui
     */
    private void enviarLinha() {
        String texto = campo.getText();
        try {
            escrever(new Mensagem(100, texto));
            chat.append(nome + ": " + texto + "\n");
        } catch (IOException ex) {
            chat.append("Sem conexão com o servidor\n");
        }
        campo.setText("");
    }

    /**
     * Encerra a sessão no servidor (código 10)
     */
    private void desconectar() {
        if (saida != null) {
            try {
                escrever(new Mensagem(10, ""));
                conexao.close();
            } catch (IOException ex) {
                // a janela fecha de qualquer forma
            }
        }
    }

    public static void main(String[] args) {
        String host = args.length > 0 ? args[0] : "localhost";
        SwingUtilities.invokeLater(() -> {
            Principal p = new Principal();
            p.setVisible(true);
            String nome = JOptionPane.showInputDialog(p, "Seu nome:");
            if (nome != null) {
                p.conectar(host, nome);
            }
        });
    }
}
